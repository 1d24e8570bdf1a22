/*
 * Shows the dashboard's products as Compose cards and handles the cards' taps. A view coroutine
 * fetches the async dashboard into the view model, turns each product of the "products" sections
 * into a ListFilter carrying its wish-list and cart state, and draws the grid; as
 * ProductCardActions the fragment then receives wish-list, quantity and product taps.
 */
package app.ui.product

import android.app.Application
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import app.product.card.ListFilter
import app.product.card.ProductCardActions
import app.product.card.ProductCardContext
import app.product.card.WishListAddRequest
import app.product.card.WishListRemoveRequest
import app.repository.HomeRepository
import app.syteno.android.R
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.cart.CartProductItem
import app.syteno.android.network.models.wishlist.AddWishList
import app.viewmodel.HomeRemoveFromWishListCoroutine
import app.viewmodel.HomeViewModel
import app.viewmodel.HomeWishListCoroutine
import app.wishlist.ProductGridRenderer
import base.BaseFragment
import bindings.ViewRootBinding
import config.AppConfig
import kotlinx.coroutines.launch
import network.ApiService
import resource.Resource
import utils.ProductUtils
import java.util.Locale

/** The dashboard screen: the products of the dashboard's product sections as product cards. */
class DashboardFragment : BaseFragment<HomeViewModel, ViewRootBinding<ComposeView>, HomeRepository>(), ProductCardActions {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ViewRootBinding(ComposeView(requireContext()))

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createRepository() = HomeRepository(ApiService.create(AppConfig.baseUrl))

    override fun provideApplication(): Application = requireActivity().application

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val defaultData = ApiData.getDefaultData(context)
        // Hearts show unless the setting is exactly 0; a missing theme or setting gives null,
        // which also counts as shown.
        ProductUtils.showHeart = defaultData.theme?.app_settings?.product_settings?.show_wishlist_on_listing_page != 0
        viewLifecycleOwner.lifecycleScope.launch {
            val repository = viewModel.homeRepository
            // Stored in dashboardLiveData before use, so observers of the view model see the same
            // result, errors included.
            viewModel.dashboardLiveData.value = repository.safeApiCall {
                repository.api.getAsyncDashboard(Locale.getDefault().language, repository.createHeaders())
            }
            // An error, or a success without data, stops here and nothing is drawn.
            val dashboard = (viewModel.dashboardLiveData.value as? Resource.ResourceSuccess)?.data ?: return@launch
            // Products keep the sections' order; a product without an id is looked up in the cart
            // as id 0.
            val cards = dashboard.filter { it.item_type == "products" }.flatMap { it.value.orEmpty() }.map { item ->
                ProductGridRenderer.toListFilter(item, defaultData, ApiData.getWishList(context),
                    ApiData.getQuantityOfProductAddedInCart(item.id ?: 0, context))
            }
            // The stored symbol may be HTML-encoded, so it is decoded to plain text; a null symbol
            // gives no text.
            val currencySymbol = Html.fromHtml(defaultData.currency_symbol ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
            // Passing this fragment as the actions routes the cards' taps back to the overrides
            // below.
            val cardContext = ProductCardContext(context, defaultData, ApiData.getSettingsData(context), currencySymbol,
                getString(R.string.out_of_stock), this@DashboardFragment)
            binding.view.setContent { ProductGridRenderer(cards, cardContext).Content() }
        }
    }

    /** The logged-in user's token, or "". */
    private fun token(): String = ApiData.getLoginData(requireContext())?.token ?: ""

    /** Once the wish list changed, the stored one follows the answer. */
    private fun saveWishList(result: Resource<ArrayList<String>>?) {
        // Only a success updates the stored wish list; an error or a null result leaves it as it
        // was.
        @Suppress("UNCHECKED_CAST")
        (result as? Resource.ResourceSuccess)?.let { ApiData.saveWishList(requireContext(), it.data as ArrayList<Value>) }
    }

    override fun addToWishList(id: String, request: WishListAddRequest) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The id must be numeric, since toInt throws NumberFormatException otherwise; execute
            // is awaited, so wishListLiveData is read only after the call finishes.
            HomeWishListCoroutine(viewModel, "wishlist", AddWishList(id.toInt()), token(), request).execute()
            saveWishList(viewModel.wishListLiveData.value)
        }
    }

    override fun removeFromWishList(id: String, request: WishListRemoveRequest) {
        viewLifecycleOwner.lifecycleScope.launch {
            // remove = true marks the same request type as a removal, and the result is read from
            // removeWishListLiveData instead.
            HomeRemoveFromWishListCoroutine(viewModel, "wishlist", AddWishList(id.toInt(), remove = true), token(), request).execute()
            saveWishList(viewModel.removeWishListLiveData.value)
        }
    }

    /** Sets the product's quantity in the stored cart; 0 takes it out. */
    override fun onQuantityChanged(data: ListFilter, quantity: Int) {
        val item = data.product ?: return
        val context = requireContext()
        val line = ApiData.getCartProducts(context).indexOfFirst { it.id == item.id }
        when {
            quantity == 0 -> ApiData.removeCartProduct(line, context)
            line < 0 -> ApiData.addCartProduct(context, CartProductItem(id = item.id ?: 0, name = item.name,
                quantity = quantity.toString(), price = item.price, oldPrice = item.regular_price))
            else -> ApiData.setCartQuantity(context, item.id ?: 0, quantity.toString())
        }
    }

    override fun onProductClick(data: ListFilter) = navigateTo(ProductFragment.forProduct(data.id.toString()))
}
