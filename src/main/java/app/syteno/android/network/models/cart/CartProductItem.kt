package app.syteno.android.network.models.cart

/** One cart line; the same name, id and attributes make the same line. */
data class CartProductItem(
    val id: Int = 0,
    val name: String? = null,
    val attributes: String? = null,
    var quantity: String = "1",
    var price: String? = null,
    var oldPrice: String? = null
)
