package app.pages

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import app.utils.NetworkUtils
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

class PullRefreshAction2(
    private val listView: AMSPageListComposeView,
    private val pagingItems: LazyPagingItems<Page>,
    private val isLoadingMore: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // When refresh is disabled the gesture is ignored and the flag stays untouched.
        if (listView.isPullRefreshEnabled) {
            NetworkUtils.debugLog("refresh1")
            isLoadingMore.value = true
            // Throws if pageContext is null.
            if (NetworkUtils.isNetworkAvailable(listView.pageContext!!)) {
                listView.resetList()
                // The list is refreshed only when a listener exists, and the listener is told
                // afterwards.
                listView.listener?.apply {
                    pagingItems.refresh()
                    onRefresh()
                }
            } else {
                listView.showNoInternet()
            }
            // The flag is cleared before returning on both network branches.
            isLoadingMore.value = false
        }
    }
}
