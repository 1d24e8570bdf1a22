/*
 * Each applied coupon carries only its code, and the list may be null.
 */
package app.syteno.android.network.models.cart

/** The coupons applied to a cart product. */
data class CouponsAppliedProduct(val coupons: List<CouponProperties>? = null) {
    data class CouponProperties(val code: String? = null)
}
