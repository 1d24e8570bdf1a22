/*
 * Tests the base library's page views under Robolectric. AMSPageDetailView is fed ContentItems and
 * AMSCustomPageView a tag list, and each is checked for the texts it composes and for the calls
 * its taps record on RecordingHost. A further test drives the detail view's WebView chrome client
 * through showing and hiding a full-screen video.
 */
package app.pages

import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebView
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import model.PageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Compose draws vector art through a bitmap the legacy mode cannot make
class PageDetailViewTest {
    private val host = RecordingHost()
    private val activity = activity()

    /**
     * Items are copied into a new ArrayList for setItems; title and link may be null.
     */
    private fun item(type: ContentItem.ItemType, title: String? = null, items: List<PageItem> = emptyList(), link: String? = null) =
        ContentItem().apply { setType(type); setTitle(title); setItems(ArrayList(items)); setLink(link) }

    /**
     * The listener is set before setContentView and setItems, and settle then lets the Compose
     * content build before the caller reads it.
     */
    private fun detail(vararg items: ContentItem): AMSPageDetailView {
        val view = AMSPageDetailView(activity).apply { listener = host }
        activity.setContentView(view)
        view.setItems(items.toList())
        settle(view)
        return view
    }

    @Test
    fun detailShowsTitleTagsAndItemsThatReachTheHost() {
        val tags = listOf(PageItem("news", "https://shop.test/tag/news"), PageItem("sale", "https://shop.test/tag/sale"))
        val button = item(ContentItem.ItemType.BUTTON, "Read more")
        val view = detail(
            item(ContentItem.ItemType.IMAGE),
            item(ContentItem.ItemType.TITLE, "Our story"),
            item(ContentItem.ItemType.TAG_LIST, items = tags),
            button,
            item(ContentItem.ItemType.GALLERY, items = listOf(PageItem("a", "https://shop.test/a.png")))
        )
        // Tags are shown with a leading "#"; containsAll ignores any other texts and their order.
        assertTrue(texts(view.composeView).containsAll(listOf("Our story", "#news", "#sale", "Read more")))
        click(view.composeView, "#sale")
        click(view.composeView, "Read more")
        // The recorded formats are "showItemView:index:[urls]", "openLink:url:title:flag" and
        // "showDetail:title". The gallery call is expected although the test taps only the tag and
        // the button.
        assertTrue(host.calls.containsAll(listOf(
            "showItemView:0:[https://shop.test/a.png]",
            "openLink:https://shop.test/tag/sale:sale:false",
            "showDetail:Read more"
        )))
    }

    @Test
    fun fullScreenVideoShowsAndHides() {
        val view = detail(item(ContentItem.ItemType.VIDEO, link = "https://shop.test/video"))
        // single throws unless the window holds exactly one WebView, the video item's.
        val webView = allViews(activity.window.decorView).filterIsInstance<WebView>().single()
        // The Robolectric shadow exposes the WebChromeClient that the view installed, so full
        // screen can be driven without a real video.
        val chrome = shadowOf(webView).webChromeClient
        val video = View(activity)

        chrome.onShowCustomView(video, null)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(webView.visibility, view.titleBar.visibility, video.visibility))
        assertTrue(video.parent === activity.window.decorView)

        chrome.onHideCustomView()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, activity.window.decorView.systemUiVisibility)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(webView.visibility, view.titleBar.visibility, video.visibility))
    }

    @Test
    fun customPageShowsChipsThatOpenLinks() {
        val view = AMSCustomPageView(activity).apply { listener = host }
        activity.setContentView(view)
        view.setTags(arrayListOf(PageItem("Shipping", "https://shop.test/shipping"), PageItem("Returns", "https://shop.test/returns"), PageItem("Gifts")))
        settle(view)
        // Each chip title is padded with two spaces on both sides, so clicks must use the padded
        // text.
        assertEquals(listOf("  Shipping  ", "  Returns  ", "  Gifts  "), texts(view.composeView))
        click(view.composeView, "  Returns  ")
        assertEquals("openLink:https://shop.test/returns:Returns:false", host.calls.last())
        click(view.composeView, "  Gifts  ")
        // A tag without a link reports an empty URL but keeps its title.
        assertEquals("openLink::Gifts:false", host.calls.last())
    }
}
