/*
 * Fills the LazyColumn with one row per item, then reacts to the paging load state. While loading
 * it does nothing. An error in refresh or append calls the listener's timeout. A finished refresh
 * calls showLoading and hides progress, and it swaps in the empty-list screen when there are no
 * items.
 */
package app.pages

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import debug.DebugLog
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref
import pages.Page

class PageListLoadStates(
    private val pagingItems: LazyPagingItems<Page>,
    private val listView: AMSPageListComposeView,
    private val topModifier: Ref.ObjectRef<Modifier>,
    private val bottomModifier: Ref.ObjectRef<Modifier>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = pagingItems.itemCount,
            itemContent = { index -> PageListItems(
                pagingItems = pagingItems,
                listView = listView,
                topModifier = topModifier,
                bottomModifier = bottomModifier
            )(this, index) }
        )

        val loadState = pagingItems.loadState
        // Order matters: Loading is checked before Error, so a failed refresh is ignored while an
        // append is still loading.
        when {
            // Nothing to do while a page is still being fetched
            loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading -> {}

            loadState.refresh is LoadState.Error || loadState.append is LoadState.Error -> {
                listView.listener?.onTimeout()
                DebugLog.log("Base Library", "Inside Load State Error")
            }

            loadState.refresh is LoadState.NotLoading -> {
                DebugLog.log("Base Library", "Inside Load State loading")
                listView.listener?.showLoading()
                if (pagingItems.itemCount > 0) {
                    listView.hideProgress()
                } else {
                    listView.hideProgress()
                    // This replaces the whole list with EmptyListContent; composeView must be set
                    // by now, since !! throws on null.
                    listView.composeView!!.setContent { EmptyListContent(listView)() }
                }
            }
        }
    }
}
