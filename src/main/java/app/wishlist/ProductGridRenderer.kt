/*
 * Renders products as a lazy column of cards and converts API products into the ListFilter a card
 * reads. Content hands each row index to an item lambda built around this renderer. renderItem
 * turns an index into a ProductCardContent paired with the shared cardContext. toListFilter fills
 * a ListFilter from a product, the theme's product settings, the wish list and a quantity.
 */
package app.wishlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.product.card.ListFilter
import app.product.card.ProductCardContent
import app.product.card.ProductCardContext
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.defaultData.DefaultData
import utils.ProductUtils

/** Lays a product list out in a lazy column of product cards. */
class ProductGridRenderer(val products: List<ListFilter>, val cardContext: ProductCardContext) {

    @Composable
    fun Content(modifier: Modifier = Modifier) {
        @Suppress("UNCHECKED_CAST")
        val itemContent = ProductGridItemComposer(this) as (@Composable LazyItemScope.(Int) -> Unit)
        LazyColumn(modifier = modifier) {
            // One row per product; an empty product list gives an empty column.
            items(products.size, itemContent = itemContent)
        }
    }

    companion object {
        /** Draws the card of product [index]. */
        fun renderItem(owner: ProductGridRenderer, index: Int, composer: Composer, changed: Int) {
            // A composable lambda is, compiled, a function of its parameters, the composer and a
            // change mask.
            drawCard.compiled<(ProductCardContent, Composer, Int) -> Unit>()(
                ProductCardContent(owner.products[index], owner.cardContext), composer, 0
            )
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> Any.compiled(): T = this as T

        private val drawCard: @Composable (ProductCardContent) -> Unit = { it() }

        /** A product as a card shows it, with the product settings of the default data. */
        fun toListFilter(item: Value, defaultData: DefaultData, wishList: List<*>, quantity: Int): ListFilter =
            ListFilter().apply {
                // A null product id stays null here.
                id = item.id?.toString()
                product = item
                name = item.name
                item.images?.forEach { images.add(it.src) }
                imageShape = "soft_corner"
                // Only the exact string "1" turns center cropping on; any other value, or a
                // missing setting, leaves it off.
                showCenterCropImages = defaultData.theme?.app_settings?.product_settings?.show_center_crop_images_on_detail_page == "1"
                imageRatio = defaultData.theme?.app_settings?.product_settings?.image_ratio_on_detail_page
                // Membership is tested on the id's string form, so the wish list must hold ids as
                // strings, e.g. "42" for id 42.
                isWishlisted = wishList.contains(item.id.toString())
                showWishlist = ProductUtils.showHeart
                cartQuantity = quantity
                selectedQuantity = quantity
                // Any other status, null included, counts as in stock.
                inStock = item.stock_status != "outofstock"
            }
    }
}
