package app.pages

import androidx.compose.runtime.MutableState
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import util.NetworkUtils

class PageListRefresh(
    private val view: AMSPageListComposeView,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val listView = view
        if (listView.refreshEnabled) {
            NetworkUtils.logEvent("refresh")
            // Raised and cleared within this call, around the reload.
            state.value = true
            if (NetworkUtils.isNetworkAvailable(listView.pageContext!!)) {
                listView.reload()
            } else {
                listView.showNoInternet()
            }
            // Unlike the pull action, this tells the host to refresh even when offline.
            listView.listener?.refreshList()
            state.value = false
        }
    }
}
