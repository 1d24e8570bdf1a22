/*
 * The request body for the cart check; products defaults to an empty list rather than null.
 */
package app.syteno.android.network.models.cart

/** The cart lines to check against the store's stock and prices. */
data class VerifyCartItems(val products: List<Line> = ArrayList()) {
    data class Line(val product_id: Int? = null, val quantity: Int? = null, val price: String? = null)
}
