/*
 * Gathers what product cards need: a host interface for taps, wish-list and quantity changes,
 * default text styles, and a context that holds colours and derives display values. Each helper
 * reads data.product and returns an empty or false result when it is null, so a card can show a
 * ListFilter that has no product. Prices go through ProductUtils with the store's default data,
 * settings and currency symbol.
 */
package app.product.card

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import bindings.BindingAdapters
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.network.models.defaultData.DefaultData
import app.syteno.android.network.models.settings.SettingsData
import utils.ProductUtils
import kotlin.math.roundToInt

/** What a product card asks of its host. */
interface ProductCardActions {
    fun onProductClick(data: ListFilter)
    /**
     * Calling request passes the host's answer on to the function it wraps, where true means the
     * change was made.
     */
    fun addToWishList(id: String, request: WishListAddRequest)
    fun removeFromWishList(id: String, request: WishListRemoveRequest)
    fun onQuantityChanged(data: ListFilter, quantity: Int)
}

/** Text styles of a product card. */
class CardTextStyles(
    val titleStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val ratingStyle: TextStyle = TextStyle(fontSize = 11.sp),
    val priceStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val labelStyle: TextStyle = TextStyle(fontSize = 11.sp),
    val quantityStyle: TextStyle = TextStyle(fontSize = 12.sp)
)

/**
 * The product cards' colours, text styles and actions, and what they show of a product (its
 * [ListFilter.product]) with the store's default data and settings.
 */
class ProductCardContext(
    private val context: Context,
    private val defaultData: DefaultData,
    private val settings: SettingsData?,
    private val currencySymbol: String,
    private val outOfStockText: String,
    val actions: ProductCardActions?,
    val backgroundColor: Color = Color(0xFFF2F2F7),
    val borderColor: Color = Color(0xFFE5E5EA),
    val imageBackgroundColor: Color = Color(0xFFE5E5EA),
    val textColor: Color = Color(0xFF1C1C1E),
    val ratingTextColor: Color = Color(0xFF8E8E93),
    val priceColor: Color = Color(0xFF1C1C1E),
    val strikePriceColor: Color = Color(0xFF8E8E93),
    val accentColor: Color = Color(0xFF1E88E5),
    val textStyles: CardTextStyles = CardTextStyles()
) {
    /** Whether to draw the star, and the rating count as "(n)". */
    fun ratingInfo(data: ListFilter): Pair<Boolean, String> =
        Pair(averageRating(data) > 0f, "(${data.product?.rating_count ?: 0})")

    /**
     * This value also decides ratingInfo's star, which is drawn only when the rating is above
     * zero.
     */
    fun averageRating(data: ListFilter): Float = BindingAdapters.ratingOf(data.product?.average_rating)

    /** (old price, new price) when on sale, else (price, ""). */
    fun priceInfo(data: ListFilter): Pair<String, String> {
        // A missing product shows no price at all.
        val item = data.product ?: return Pair("", "")
        val prices = ProductUtils.formatPrices(item, defaultData)
        val newPrice = ProductUtils.formatPrice(prices.second, settings, currencySymbol)
        // prices.first is the old price and prices.second the new one. On sale with first "20" and
        // second "15", both are formatted with the old price first. An empty first or "0.0" gives
        // (new, "") even when the product is on sale.
        return if (item.on_sale && prices.first.isNotEmpty() && prices.first != "0.0") {
            Pair(ProductUtils.formatPrice(prices.first, settings, currencySymbol), newPrice)
        } else {
            Pair(newPrice, "")
        }
    }

    /**
     * Without a product there is no stock text and the flag is false.
     */
    fun stockStatus(data: ListFilter): Pair<String?, Boolean> =
        data.product?.let { ProductUtils.stockStatus(context, it, outOfStockText) } ?: Pair(null, false)

    fun stockText(data: ListFilter): String = stockStatus(data).first ?: ""

    /** (badge colour, text colour, label) of the discount badge; all "" when there is no discount. */
    fun discountInfo(data: ListFilter): Triple<String, String, String> {
        val label = data.product?.let { discountLabel(it) } ?: ""
        // The badge colours are fixed, and only the label depends on the product.
        return if (label.isEmpty()) Triple("", "", "") else Triple("#FB8C00", "#FFFFFF", label)
    }

    /** Cart controls only for a simple product in stock, when the listing-cart setting is 1 and the web view is off. */
    fun showAddToCart(data: ListFilter): Boolean {
        val item = data.product ?: return false
        val productSettings = defaultData.theme?.app_settings?.product_settings
        // The first settings test is false when product settings are missing, so the second test
        // is reached only with productSettings non-null.
        return item.stock_quantity != null && item.stock_quantity != 0 && item.type == "simple" &&
            productSettings?.show_add_to_cart_on_listing_page == 1 &&
            productSettings.enable_web_view_interface_bool != 1
    }

    companion object {
        /** The sale's discount as "n%", or "" when the product is not on sale at a lower price. */
        fun discountLabel(item: Value): String {
            val regular = item.regular_price?.toDoubleOrNull() ?: return ""
            // sale_price falls back to price. A regular price of "50" and a sale price of "40"
            // give (50 - 40) / 50 * 100 = 20, so "20%". A missing or unparsable regular price
            // gives "".
            val sale = (item.sale_price ?: item.price)?.toDoubleOrNull() ?: return ""
            if (!item.on_sale || regular <= 0.0 || sale >= regular) return ""
            return "${((regular - sale) / regular * 100).roundToInt()}%"
        }
    }
}
