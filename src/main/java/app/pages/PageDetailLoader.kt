/*
 * Passes a pager position and view, plus all the page data, to the detail view's listener, if one
 * is set.
 */
package app.pages

import android.view.View
import com.appmysite.baselibrary.custompages.AMSPageDetailView

class PageDetailLoader(
    private val detailView: AMSPageDetailView,
    private val pagerPageData: List<String>
) : (Int, View) -> Unit {
    override fun invoke(position: Int, view: View) {
        detailView.listener?.showItemView(position, view, pagerPageData)
    }
}
