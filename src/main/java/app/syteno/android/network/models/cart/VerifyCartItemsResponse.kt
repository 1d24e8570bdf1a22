/*
 * The answer to a VerifyCartItems request, with an overall valid flag.
 */
package app.syteno.android.network.models.cart

/** The check of each cart line: its stock and current price, and whether it can be bought as it is. */
data class VerifyCartItemsResponse(
    val valid: Boolean? = null,
    val products: List<Line>? = null
) {
    /**
     * A per-line result that holds both quantity and stock_quantity, with every field nullable.
     */
    data class Line(
        val product_id: Int? = null,
        val quantity: Int? = null,
        val stock_quantity: Int? = null,
        val price: String? = null,
        val status: String? = null
    )
}
