package app.syteno.android.network.models.cart

/** A store coupon. */
data class CouponModelElement(
    val id: Int? = null,
    val code: String? = null,
    val amount: String? = null,
    val discount_type: String? = null
)
