/*
 * Category-display style for one dashboard section. Each color comes twice: as a plain string and
 * as a ColorObject whose app_data lists color strings. The type and the column count default to 1
 * and 2.
 */
package app.syteno.android.network.models.asyncDashboard

/** How a dashboard section draws its items. */
data class Style(
    val product_categories_type: Int = 1,
    val show_product_category_name: Boolean? = null,
    val categories_text_font_color_object: ColorObject? = null,
    val categories_text_font_color: String? = null,
    val categories_solid_text_color_object: ColorObject? = null,
    val categories_solid_text_color: String? = null,
    val categories_solid_bg_color_object: ColorObject? = null,
    val categories_solid_bg_color: String? = null,
    val product_categories_columns: Int = 2,
    val product_categories_shape: String? = null
)

data class ColorObject(val app_data: ColorData? = null)

data class ColorData(val colors: List<String>? = null)
