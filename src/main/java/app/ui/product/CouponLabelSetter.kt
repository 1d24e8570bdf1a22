/*
 * Receives a label string and shows it, followed by a colon, in one font colour, then the coupon's
 * code in another.
 */
package app.ui.product

import android.text.Html
import app.syteno.android.network.models.cart.CouponsAppliedProduct

class CouponLabelSetter(
    private val binding: CouponsAppliedAdapter.CouponAppliedBinding,
    private val couponProperties: CouponsAppliedProduct.CouponProperties
) :
    (String) -> Unit {
    override fun invoke(richLabel: String) {
        // For label "Coupon" and code "SAVE10" the view reads "Coupon: SAVE10".
        binding.tvCouponLabel.text = Html.fromHtml(
            "<font color=#e4e4e4>" +
                    "${richLabel}:" +
                    "</font> <font color=#58d16c>${couponProperties.code}</font>", Html.FROM_HTML_MODE_COMPACT
        )
    }
}
