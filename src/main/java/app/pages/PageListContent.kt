/*
 * Shows a paged list of pages with pull-to-refresh: a Box with the list background and vertical
 * padding holds a LazyColumn whose rows and load-state handling come from PageListLoadStates. A
 * remembered isRefreshing flag is shared by the pull refresh state, PagingPullRefreshAction and
 * the indicator. The top and bottom modifier references are passed through unchanged to the row
 * content.
 */
package app.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref
import pages.Page

class PageListContent(
    private val pagingItems: LazyPagingItems<Page>,
    private val listView: AMSPageListComposeView,
    private val topModifier: Ref.ObjectRef<Modifier>,
    private val bottomModifier: Ref.ObjectRef<Modifier>,
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        // Remembered so the value survives recomposition; writing to it recomposes this content,
        // which updates both the pull refresh state and the indicator.
        val isRefreshing = remember { mutableStateOf(false) }
        val pullRefreshState = rememberPullRefreshState(
            isRefreshing.value,
            PagingPullRefreshAction(
                listView = listView,
                pagingItems = pagingItems,
                isRefreshing = isRefreshing
            )
        )
        // pullRefresh is attached even when refresh is disabled. PagingPullRefreshAction then does
        // nothing, and the indicator below is hidden.
        Box(
            modifier = Modifier
                .background(listView.listBackgroundColor)
                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                .fillMaxWidth()
                .pullRefresh(pullRefreshState)
        ) {
            // The 100dp bottom content padding leaves empty space after the last row when the list
            // is scrolled to its end.
            LazyColumn(
                contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 100.dp),
                content = PageListLoadStates(
                    pagingItems = pagingItems,
                    listView = listView,
                    topModifier = topModifier,
                    bottomModifier = bottomModifier
                )
            )
            // The indicator is declared after the LazyColumn, so it draws above the rows, centred
            // at the top of the Box.
            if (listView.isPullRefreshEnabled) {
                PullRefreshIndicator(
                    refreshing = isRefreshing.value,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}
