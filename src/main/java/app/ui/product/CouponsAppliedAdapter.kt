/*
 * Adapts the checkout's applied coupons to RecyclerView rows: a hand-written ViewBinding finds the
 * label view in coupon_applied_item, and each bind hands the coupon_label string and a
 * CouponLabelSetter holding the coupon code to TextResolver, which fills the row.
 */
package app.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.syteno.android.R
import app.syteno.android.network.models.cart.CouponModelElement
import app.syteno.android.network.models.cart.CouponsAppliedProduct
import text.TextResolver

/** Lists the coupons applied at checkout, each as "label: code" on a dark row, for the label's light grey. */
class CouponsAppliedAdapter(private val coupons: List<CouponModelElement>) :
    RecyclerView.Adapter<CouponsAppliedAdapter.CouponViewHolder>() {

    /**
     * Looks up tv_coupon_label once per inflated row instead of on every bind.
     */
    class CouponAppliedBinding(private val rootView: View) : ViewBinding {
        val tvCouponLabel: TextView = rootView.findViewById(R.id.tv_coupon_label)

        override fun getRoot(): View = rootView

        companion object {
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
                CouponAppliedBinding(inflater.inflate(R.layout.coupon_applied_item, parent, attach))
        }
    }

    class CouponViewHolder(val binding: CouponAppliedBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = coupons.size

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        // Only the coupon's code is carried into the label; no other field of the element is
        // shown.
        val coupon = CouponsAppliedProduct.CouponProperties(coupons[position].code)
        TextResolver.resolve(
            holder.itemView.context.getString(R.string.coupon_label),
            CouponLabelSetter(holder.binding, coupon)
        )
    }

    /**
     * attach is false because RecyclerView adds the row itself; parent is still passed so the
     * layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder =
        CouponViewHolder(CouponAppliedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
