package app.syteno.android.network.models.order

/** Asks for one order's details; the order key proves the order is the caller's. */
data class GetOrderDetails(val order_id: Int? = null, val order_key: String? = null)
