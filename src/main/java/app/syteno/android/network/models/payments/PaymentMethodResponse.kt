package app.syteno.android.network.models.payments

/** A payment method the store takes. */
data class PaymentMethodResponse(
    val id: String? = null,
    val title: String? = null,
    val enabled: Boolean? = null
)
