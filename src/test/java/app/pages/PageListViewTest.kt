/*
 * Checks the page list view under Robolectric. Each test gives the view a paging flow whose source
 * always answers one fixed result, mounts the view in a fresh activity with a RecordingHost as
 * listener, and lets it settle. It then reads and clicks texts through the compose semantics tree,
 * and checks both the screen and the callbacks the host recorded.
 */
package app.pages

import android.content.Context
import android.net.ConnectivityManager
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pages.Page
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class PageListViewTest {
    private val host = RecordingHost()
    private lateinit var view: AMSPageListComposeView

    /** Pages from a paging source whose every load answers [result]. */
    private fun pagesOf(result: PagingSource.LoadResult<Int, Page>) = Pager(PagingConfig(pageSize = 10)) {
        // Both keys are null, so paging stops after this single load, and a refresh starts again
        // from a null key and gets the same result.
        object : PagingSource<Int, Page>() {
            override suspend fun load(params: LoadParams<Int>) = result
            override fun getRefreshKey(state: PagingState<Int, Page>): Int? = null
        }
    }.flow

    /**
     * The view is stored in the field before showPages, so host callbacks that read the field,
     * such as onTimeoutDo, already see this view.
     */
    private fun show(pages: Flow<PagingData<Page>>): AMSPageListComposeView {
        val activity = activity()
        view = AMSPageListComposeView(activity).apply { listener = host }
        activity.setContentView(view)
        view.showPages(pages)
        settle(view)
        return view
    }

    @Test
    fun listShowsPagesAndTapOpensOne() {
        val view = show(pagesOf(PagingSource.LoadResult.Page(listOf(page("About us"), page("Contact")), null, null)))
        assertTrue(texts(view.composeView!!).containsAll(listOf("About us", "Contact")))
        click(view.composeView!!, "Contact")
        assertTrue("openPage:Contact" in host.calls)
    }

    @Test
    fun emptyResultShowsEmptyView() {
        val view = show(pagesOf(PagingSource.LoadResult.Page(emptyList(), null, null)))
        assertEquals(listOf("No pages found"), texts(view.composeView!!))
    }

    @Test
    fun loadErrorReachesShowError() {
        // The lambda reads the lateinit field only when the callback fires, which is after show
        // has assigned it; reading the field before that would throw.
        host.onTimeoutDo = { view.showTimeout() }
        show(pagesOf(PagingSource.LoadResult.Error(IOException("timeout"))))
        assertTrue("onTimeout" in host.calls)
        click(view.composeView!!, "The request timed out. Tap for details.")
        assertEquals("showError", host.calls.last())
    }

    @Test
    fun pullToRefreshReloadsOnlineAndShowsNoInternetOffline() {
        val view = show(pagesOf(PagingSource.LoadResult.Page(listOf(page("About us")), null, null)))
        pullDown(view.composeView!!)
        assertTrue("refreshList" in host.calls)
        assertEquals(listOf("About us"), texts(view.composeView!!))

        val connectivity = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline, so the second pull replaces the
        // list with the retry message.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        pullDown(view.composeView!!)
        assertEquals(listOf("No internet connection. Tap to retry."), texts(view.composeView!!))
    }
}
