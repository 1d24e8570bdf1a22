/*
 * One model serves products, categories and pages. Only title, on_sale and Image.src are non-null;
 * they default to an empty Title, false and an empty string.
 */
package app.syteno.android.network.models.asyncDashboard

/** One product, category or page of a dashboard section, list or search. */
data class Value(
    val id: Int? = null,
    val parent_id: Int? = null,
    val title: Title = Title(),
    val name: String? = null,
    val image: Image? = null,
    val images: List<Image>? = null,
    val average_rating: String? = null,
    val rating_count: Int? = null,
    val on_sale: Boolean = false,
    val price: String? = null,
    val regular_price: String? = null,
    val sale_price: String? = null,
    val stock_status: String? = null,
    val stock_quantity: Int? = null,
    val type: String? = null
)

/**
 * This holds only the rendered text.
 */
data class Title(val rendered: String? = null)

data class Image(val src: String = "")
