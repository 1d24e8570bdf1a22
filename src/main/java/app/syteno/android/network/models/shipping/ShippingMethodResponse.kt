/*
 * One shipping method: its ids, title and cost, all nullable strings.
 */
package app.syteno.android.network.models.shipping

data class ShippingMethodResponse(
    val id: String? = null,
    val method_id: String? = null,
    val method_title: String? = null,
    val cost: String? = null
)
