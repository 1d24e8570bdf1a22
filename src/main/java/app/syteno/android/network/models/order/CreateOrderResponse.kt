package app.syteno.android.network.models.order

/** An order as the store keeps it. */
data class CreateOrderResponse(
    val id: Int? = null,
    val order_key: String? = null,
    val status: String? = null,
    val total: String? = null
)
