/*
 * Runs only while pull-refresh is enabled. It raises the flag, then reloads if a network is
 * available or shows the no-internet state otherwise. In both cases it calls refreshList, then
 * lowers the flag. pageContext must be non-null.
 */
package app.pages

import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import debug.DebugLog
import utils.AppUtils

class PageListRefresh(
    private val listView: AMSPageListComposeView,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (listView.isPullRefreshEnabled) {
            DebugLog.log("Base Library", "refresh")
            state.value = true
            if (AppUtils.isNetworkAvailable(listView.pageContext!!)) {
                listView.reload()
            } else {
                listView.showNoInternet()
            }
            listView.listener?.refreshList()
            state.value = false
        }
    }
}
