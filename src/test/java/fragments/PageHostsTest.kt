/*
 * Runs HomeActivity against StoreServer and checks the page screens end to end. The page list
 * shows the pages; tapping one opens its detail; tapping a detail tag starts a view of its link;
 * and the custom page shows its tags as space-padded chips. Each test builds the activity, waits
 * for the splash data, opens a screen by name, then polls the container fragment's view until the
 * expected texts appear.
 */
package fragments

import android.view.View
import app.pages.click
import app.pages.settle
import app.pages.texts
import app.syteno.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import config.AppConfig
import model.ItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import session.AppSession
import stubs.StoreServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageHostsTest {
    private val server = StoreServer().start()
    private lateinit var activity: HomeActivity

    /**
     * Runs at construction, after the server has started above, so the base URL and client
     * credentials are set before any activity is built.
     */
    init { AppConfig.baseUrl = server.baseUrl; AppSession.amsClientId = "app-1"; AppSession.amsClientSecret = "secret-1" }

    @After fun stop() = server.stop()

    /** The shown screen's view once [done] holds for it. */
    private fun <V : View> shown(done: (V) -> Boolean): V {
        // Tries 100 times with 20 ms sleeps, so at least two seconds, before failing with "timed
        // out".
        repeat(100) {
            settle(activity.window.decorView)
            @Suppress("UNCHECKED_CAST")
            (activity.supportFragmentManager.findFragmentById(activity.container.id)?.view as? V)?.let { if (done(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun open(screen: String) {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // openScreen comes only after the splash data has loaded, which this poll waits for with a
        // condition that ignores the view.
        shown<View> { activity.splashViewModel.initData.value != null }
        activity.openScreen(ItemData(screen = screen))
    }

    @Test
    fun pageListOpensTheTappedPageWhoseTagsOpenTheirLinks() {
        open("pages")
        val list = shown<AMSPageListComposeView> { "Contact" in texts(it.composeView!!) }
        assertTrue(texts(list.composeView!!).containsAll(listOf("Home", "About us", "Size guide")))
        click(list.composeView!!, "About us")
        val detail = shown<AMSPageDetailView> { "#team" in texts(it.composeView) }
        assertEquals(listOf("About us", "#company", "#team"), texts(detail.composeView))
        click(detail.composeView, "#team")
        // The tag tap must start an activity whose data is the tag's link; Robolectric records the
        // intent instead of launching it.
        assertEquals("https://site.example/tag/team", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun customPageShowsTheCustomPagesTagsAsChips() {
        open("custom_pages")
        val view = shown<AMSCustomPageView> { texts(it.composeView).isNotEmpty() }
        assertEquals(listOf("  music  ", "  art  ", "  vegan  ", "  outdoor  "), texts(view.composeView))
    }
}
