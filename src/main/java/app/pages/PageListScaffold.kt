/*
 * Lays out the list view's pull-to-refresh list without paging items. A padded Box on the list
 * background holds a LazyColumn filled by LazyListContent and, when pull refresh is enabled, an
 * indicator at the top centre. A remembered isRefreshing flag drives both the pull refresh state
 * and the indicator, and it is handed to PullRefreshAction with the list view. The top and bottom
 * modifier references go through unchanged to the list content.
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
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref

class PageListScaffold(
    private val listView: AMSPageListComposeView,
    private val topModifier: Ref.ObjectRef<Modifier>,
    private val bottomModifier: Ref.ObjectRef<Modifier>,
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        val isRefreshing = remember { mutableStateOf(false) }
        val pullRefreshState = rememberPullRefreshState(
            isRefreshing.value,
            PullRefreshAction(listView, isRefreshing)
        )

        // Background comes before padding, so the 10dp top and bottom strips still show the list
        // colour, and pullRefresh covers drags anywhere in the Box.
        Box(
            modifier = Modifier
                .background(listView.listBackgroundColor)
                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                .fillMaxWidth()
                .pullRefresh(pullRefreshState)
        ) {
            LazyColumn(
                contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 100.dp),
                content = LazyListContent(listView, topModifier, bottomModifier)
            )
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
