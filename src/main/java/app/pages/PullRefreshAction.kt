/*
 * Works like PageListRefresh, except refreshList is called only after a reload, so the listener is
 * not told when offline. The flag is raised and lowered only while pull-refresh is enabled.
 */
package app.pages

import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import debug.DebugLog
import utils.AppUtils

class PullRefreshAction(
    private val listView: AMSPageListComposeView,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (listView.isPullRefreshEnabled) {
            DebugLog.log("Base Library", "refresh2")
            state.value = true
            if (AppUtils.isNetworkAvailable(listView.pageContext!!)) {
                listView.reload()
                listView.listener?.refreshList()
            } else {
                listView.showNoInternet()
            }
            state.value = false
        }
    }
}
