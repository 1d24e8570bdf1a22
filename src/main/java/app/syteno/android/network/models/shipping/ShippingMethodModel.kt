package app.syteno.android.network.models.shipping

/** Where an order ships to, for asking which shipping methods serve it. */
data class ShippingMethodModel(val country: String? = null)
