/*
 * Product list screen built on BaseFragment, whose whole layout is one RecyclerView held in a
 * ViewRootBinding. onViewCreated reads the stored default data, sets the global wish-list heart
 * flag and builds a WishListViewModel over the same repository. It then attaches the adapter and
 * launches loadProducts in the view's scope. Rows are bound by ProductItemBinder, which receives
 * this fragment, and the heart click path relies on wishListViewModel and token() from here.
 */
package app.wishlist

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.product.card.ProductCardContext
import app.repository.NewProductsCoroutine
import app.repository.ProductListRepository
import app.syteno.android.R
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.defaultData.DefaultData
import app.viewmodel.ProductListViewModel
import app.viewmodel.WishListViewModel
import base.BaseFragment
import base.SimpleListAdapter
import base.ViewModelFactory
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewRootBinding
import config.AppConfig
import kotlinx.coroutines.launch
import network.ApiService
import resource.Resource
import theme.ThemeUtils
import utils.ProductUtils

/** The product list screen: the store's newest products, or those of one category, as rows. */
class ProductListFragment : BaseFragment<ProductListViewModel, ViewRootBinding<RecyclerView>, ProductListRepository>() {
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException, and
     * the same holds for wishListViewModel.
     */
    lateinit var defaultData: DefaultData
    var outOfStockText = ""
    lateinit var wishListViewModel: WishListViewModel
    /**
     * Starts empty and stays empty unless loadProducts succeeds.
     */
    val adapter = SimpleListAdapter(R.layout.product_list_item, emptyList<Value>(), false, ProductItemBinder(this))

    /** The owner the rows' views live under. */
    val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewRootBinding(RecyclerView(requireContext()))

    override fun getViewModelClass() = ProductListViewModel::class.java

    override fun createRepository() = ProductListRepository(ApiService.create(AppConfig.baseUrl))

    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getDefaultData(requireContext())
        outOfStockText = getString(R.string.out_of_stock)
        // A missing setting compares null != 0, which is true, so the heart shows unless the
        // setting is exactly 0.
        ProductUtils.showHeart = defaultData.theme?.app_settings?.product_settings?.show_wishlist_on_listing_page != 0
        // Created directly through the factory, so each onViewCreated makes a new instance that
        // shares this screen's repository.
        wishListViewModel = ViewModelFactory(viewModel.repository, provideApplication()).create(WishListViewModel::class.java)
        binding.view.layoutManager = LinearLayoutManager(requireContext())
        binding.view.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { loadProducts() }
    }

    /** Fetches the first page of products (of the category, when one is given) and shows them. */
    suspend fun loadProducts() {
        // Always the first page of 20; no later pages are requested here.
        val params = hashMapOf<String, Any?>("per_page" to 20, "page" to 1)
        // Without a category argument, the request covers all products.
        arguments?.getString(CATEGORY)?.let { params["category"] = it }
        val repository = viewModel.repository
        val result = repository.safeApiCall { NewProductsCoroutine(repository, "products", token(), params)() }
        // A failed call leaves the adapter's current items in place.
        if (result is Resource.ResourceSuccess) adapter.setItems(result.data)
    }

    /** The logged-in user's token, or "". */
    fun token(): String = ApiData.getLoginData(requireContext())?.token ?: ""

    companion object {
        const val CATEGORY = "category"

        /**
         * The category travels in the arguments under CATEGORY, which loadProducts reads back.
         */
        fun forCategory(category: String) = ProductListFragment().apply { arguments = bundleOf(CATEGORY to category) }

        /** Shows the sale's discount badge, or hides it when the product has no discount. */
        fun bindDiscount(fragment: ProductListFragment, item: Value, background: RelativeLayout, text: TextView, badge: ImageView) {
            val label = ProductCardContext.discountLabel(item)
            if (label.isEmpty()) {
                background.visibility = View.GONE
                return
            }
            background.visibility = View.VISIBLE
            text.text = label
            // Both colours come from ThemeUtils and are converted from Compose colours to ARGB
            // ints for the views.
            text.setTextColor(ThemeUtils.discountTextColor.toArgb())
            badge.setColorFilter(ThemeUtils.discountBackgroundColor.toArgb())
        }
    }
}
