/*
 * Page list view: a frame layout with a full-size compose view and a centred progress bar above
 * it. showPages stores a paging flow and calls reload, which shows the progress bar and composes
 * PageListContent from that flow. With no flow, reload composes PageListScaffold instead and hides
 * the progress at once. The no-internet and timeout states replace the content with a full-size
 * tappable message, and PageListItem draws one row that opens its page through listener.
 */
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.pages.PageListCallbacks
import app.pages.PageListContent
import app.pages.PageListRefresh
import app.pages.PageListScaffold
import app.pages.TimeoutAction
import kotlinx.coroutines.flow.Flow
import pages.Page
import kotlin.jvm.internal.Ref

/**
 * Page list: a compose view showing a paged flow of pages ([showPages]), or the plain [list] before
 * one is given, with a progress bar over it until the first load is done.
 */
class AMSPageListComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var pageContext: Context? = context
    var listener: PageListCallbacks? = null
    var isPullRefreshEnabled = true
    var listBackgroundColor = Color.White
    var list: List<Page> = emptyList()
    var composeView: ComposeView? = ComposeView(context)

    private val progress = ProgressBar(context)
    private var pages: Flow<PagingData<Page>>? = null
    /**
     * Held in references so the same modifier objects are passed to every composition of the list.
     */
    private val topModifier = Ref.ObjectRef<Modifier>().apply { element = Modifier.fillMaxWidth() }
    private val bottomModifier = Ref.ObjectRef<Modifier>().apply {
        element = Modifier.padding(horizontal = 16.dp, vertical = 14.dp)
    }

    init {
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the compose view, so it draws on top of the list.
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows the pages of [flow]. */
    fun showPages(flow: Flow<PagingData<Page>>) {
        // Replacing the flow and reloading discards the previous list's composition.
        pages = flow
        reload()
    }

    /** Shows the list again, loading it anew. */
    fun reload() {
        progress.visibility = VISIBLE
        // Read once into a local, so the composition keeps the flow given here even if pages
        // changes later.
        val flow = pages
        if (flow != null) {
            composeView!!.setContent {
                PageListContent(flow.collectAsLazyPagingItems(), this, topModifier, bottomModifier)()
            }
        } else {
            // With no flow, the progress is hidden right away; with a flow, it stays visible until
            // hideProgress is called.
            composeView!!.setContent { PageListScaffold(this, topModifier, bottomModifier)() }
            hideProgress()
        }
    }

    /** Clears the shown list before a refresh. */
    fun resetList() {
        // Only the field and the progress bar change; the shown content is not recomposed here.
        list = emptyList()
        progress.visibility = VISIBLE
    }

    fun hideProgress() {
        progress.visibility = GONE
    }

    /** Replaces the list by the no-internet state; tapping it tries again. */
    fun showNoInternet() {
        hideProgress()
        composeView!!.setContent {
            // Each call passes a new false-valued state to PageListRefresh.
            Message("No internet connection. Tap to retry.", PageListRefresh(this, mutableStateOf(false)))
        }
    }

    /** Replaces the list by the timeout state; tapping it asks the host to show its error. */
    fun showTimeout() {
        hideProgress()
        composeView!!.setContent {
            Message("The request timed out. Tap for details.", TimeoutAction(true, this))
        }
    }

    @Composable
    private fun Message(text: String, onClick: () -> Unit) {
        // The message fills the view over listBackgroundColor, so the whole area is the tap
        // target.
        Box(Modifier.fillMaxSize().background(listBackgroundColor).clickable(onClick = onClick)) {
            Text(text, Modifier.align(Alignment.Center).padding(24.dp))
        }
    }

    /** One row of the list: the page's title; tapping it opens the page. */
    @Composable
    fun PageListItem(page: Page, topModifier: Modifier, bottomModifier: Modifier) {
        // With no listener set, a tap does nothing.
        Column(topModifier.clickable { listener?.openPage(page) }) {
            Text(page.title ?: "", bottomModifier)
            HorizontalDivider()
        }
    }
}
