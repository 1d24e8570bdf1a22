/*
 * The default-data response as nested nullable objects. theme leads to app settings, which split
 * into post settings and product settings. The currency symbol, monetization data, the More sheet
 * data and the more pages sit beside theme.
 */
package app.syteno.android.network.models.defaultData

import app.bottomsheet.MoreDataSource
import app.syteno.android.network.models.asyncDashboard.Value

/** The app's default data: theme settings and store basics. */
data class DefaultData(
    val theme: Theme? = null,
    val currency_symbol: String? = null,
    val app_monetization_data: AppMonetizationData? = null,
    val more_data: MoreDataSource? = null,
    val more_pages: List<Value>? = null
)

data class Theme(val app_settings: AppSettings? = null)

data class AppSettings(
    val post_settings: PostSettings? = null,
    val product_settings: ProductSettings? = null
)

/**
 * These toggles are typed Int, while PostSettings types the same web-view toggle as a String.
 */
data class ProductSettings(
    val image_ratio_on_detail_page: String? = null,
    val show_center_crop_images_on_detail_page: String? = null,
    val enable_web_view_interface_bool: Int? = null,
    val show_add_to_cart_on_listing_page: Int? = null,
    val show_wishlist_on_listing_page: Int? = null
)
