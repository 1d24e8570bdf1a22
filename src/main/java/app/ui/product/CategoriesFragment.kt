package app.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.syteno.android.network.ApiData
import app.syteno.android.ui.activities.HomeActivity
import app.wishlist.ProductListFragment
import bindings.FragmentListBinding

/** The categories screen: the dashboard's product categories; a tap opens that category's products. */
class CategoriesFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentListBinding.inflate(inflater, container, false)
        val section = ApiData.getDashboardData(requireContext())?.firstOrNull { it.item_type == "product_categories" }
        val style = section?.style ?: return binding.root
        binding.rvList.layoutManager = GridLayoutManager(requireContext(), style.product_categories_columns.coerceAtLeast(1))
        binding.rvList.adapter = ProductCategoriesAdapter(requireContext(), ArrayList(section.value.orEmpty()), style) { _, name ->
            (requireActivity() as HomeActivity).loadFragment(ProductListFragment.forCategory(name), true)
        }
        return binding.root
    }
}
