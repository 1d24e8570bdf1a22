/*
 * Pull-to-refresh handler for the page list. When refresh is enabled, it raises the refreshing
 * flag, then either resets the list, asks the paging items to reload and notifies the listener, or
 * shows the no-internet view when offline. All of this runs in one call, so the flag is true only
 * while invoke runs.
 */
package app.pages

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import debug.DebugLog
import utils.AppUtils
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import pages.Page

class PagingPullRefreshAction(
    private val listView: AMSPageListComposeView,
    private val pagingItems: LazyPagingItems<Page>,
    private val isRefreshing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // When refresh is disabled the gesture is ignored and the flag stays untouched.
        if (listView.isPullRefreshEnabled) {
            DebugLog.log("Base Library", "refresh1")
            isRefreshing.value = true
            // Throws if pageContext is null.
            if (AppUtils.isNetworkAvailable(listView.pageContext!!)) {
                listView.resetList()
                // The list is refreshed only when a listener exists, and the listener is told
                // afterwards.
                listView.listener?.apply {
                    // refresh only starts a reload, and the new pages arrive after this method has
                    // returned.
                    pagingItems.refresh()
                    refreshList()
                }
            } else {
                listView.showNoInternet()
            }
            // The flag is cleared before returning on both network branches.
            isRefreshing.value = false
        }
    }
}
