/*
 * Shows product categories in a grid: BaseFragment builds the binding, view model and repository
 * through the overrides, and once the view exists a coroutine refreshes the dashboard, reads the
 * stored categories section and wires up the grid and tap navigation.
 */
package app.ui.product

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.repository.DefaultErrorRepository
import app.syteno.android.network.ApiData
import app.viewmodel.DefaultErrorDashboardFetch
import app.viewmodel.DefaultErrorViewModel
import app.wishlist.ProductListFragment
import base.BaseFragment
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewRootBinding
import config.AppConfig
import kotlinx.coroutines.launch
import network.ApiService
import java.util.Locale

/** The categories screen: the dashboard's product categories; a tap opens that category's products. */
class CategoriesFragment : BaseFragment<DefaultErrorViewModel, ViewRootBinding<RecyclerView>, DefaultErrorRepository>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewRootBinding(RecyclerView(requireContext()))

    override fun getViewModelClass() = DefaultErrorViewModel::class.java

    /**
     * Each fragment instance builds its own API service on the configured base URL.
     */
    override fun createRepository() = DefaultErrorRepository(ApiService.create(AppConfig.baseUrl))

    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs before the stored dashboard is read, so the section read next reflects this
            // fetch in the device's language.
            DefaultErrorDashboardFetch(viewModel, Locale.getDefault().language)
            val section = ApiData.getDashboardData(requireContext())?.firstOrNull { it.item_type == "product_categories" }
            // With no product_categories section or no style, the screen stays empty.
            val style = section?.style ?: return@launch
            // GridLayoutManager throws on a span count below 1, so a setting of 0 columns is
            // raised to 1.
            binding.view.layoutManager = GridLayoutManager(requireContext(), style.product_categories_columns.coerceAtLeast(1))
            binding.view.adapter = ProductCategoriesAdapter(requireContext(), ArrayList(section.value.orEmpty()), style) { _, name ->
                navigateTo(ProductListFragment.forCategory(name))
            }
        }
    }
}
