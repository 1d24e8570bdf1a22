/*
 * Lists the stored more pages and turns a tap into a call to the replaceable onPageSelected
 * handler.
 */
package app.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.syteno.android.network.ApiData
import app.syteno.android.network.models.asyncDashboard.Value
import app.syteno.android.ui.activities.HomeActivity
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewRootBinding
import fragments.PageDetailFragment

/** The more-pages screen: the stored more pages by title; a tap opens the page through [onPageSelected]. */
class MorePagesFragment : Fragment() {
    /**
     * The default needs a HomeActivity host, because the as cast throws ClassCastException
     * otherwise; it opens PageDetailFragment with the page id as a string under "id".
     */
    var onPageSelected: (Value) -> Unit = { page ->
        (activity as HomeActivity).loadFragment(PageDetailFragment().apply { arguments = bundleOf("id" to page.id.toString()) }, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewRootBinding(RecyclerView(requireContext()))
        binding.view.layoutManager = LinearLayoutManager(requireContext())
        // The lambda reads onPageSelected at tap time, so a handler assigned after the view is
        // built is still used.
        binding.view.adapter = PagesAdapter(ApiData.getMorePages(requireContext())) { onPageSelected(it) }
        return binding.root
    }
}
