package app.pages

import android.view.View
import app.product.card.ListFilter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import pages.Page

/**
 * Callbacks from the page views to their host.
 */
interface PageDetailHost {
    /** Open the detail view for [item]. */
    fun showDetail(item: ContentItem)

    /**
     * Opens the view for the entry at [position] of [items]; the list is untyped.
     */
    fun showItemView(position: Int, view: View, items: List<*>)

    fun setPageTitle(title: String)

    /** Apply a [ListFilter] to the host content. */
    fun setFilter(filter: ListFilter)

    fun refresh()

    fun setLeftAction(action: AMSTitleBar.LeftButton)

    fun onBack()

    fun loadMore()

    /** Open [page]. */
    fun openPage(page: Page)

    fun setRightAction(action: AMSTitleBar.RightButton)

    /**
     * The tag views in this package always pass false for [showKeyboard].
     */
    fun openLink(url: String, title: String, showKeyboard: Boolean)
}
