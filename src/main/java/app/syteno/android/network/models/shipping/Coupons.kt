package app.syteno.android.network.models.shipping

/** A coupon offered for a shipping country. */
data class Coupons(val code: String? = null, val amount: String? = null)
