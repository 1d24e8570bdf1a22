/*
 * Shows the checkout's applied coupons in a plain vertical RecyclerView, rebuilding the adapter
 * whenever the shared coupon list changes.
 */
package app.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.CheckoutViewModel
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewRootBinding

/** The applied-coupons screen: the coupons of the checkout's coupon list. */
class AppliedCouponsFragment : Fragment() {
    /**
     * activityViewModels shares the host activity's CheckoutViewModel, so coupons set elsewhere in
     * checkout appear here.
     */
    private val checkout: CheckoutViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewRootBinding(RecyclerView(requireContext()))
        binding.view.layoutManager = LinearLayoutManager(requireContext())
        // Tied to the view lifecycle, so updates stop when the view is destroyed; each update
        // swaps in a new adapter.
        checkout.couponList.observe(viewLifecycleOwner) { binding.view.adapter = CouponsAppliedAdapter(it) }
        return binding.root
    }
}
