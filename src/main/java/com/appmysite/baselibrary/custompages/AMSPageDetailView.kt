/*
 * Page detail view: a vertical linear layout with an AMSTitleBar on top and a compose view taking
 * the remaining height. setItems copies the items into registry keyed by list position and renders
 * them in a lazy column in key order. Item maps each content type to a composable, and Gallery
 * pages through images whose views the loader fills. Text items read the padding fields and
 * textStyle when they compose.
 */
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.pages.ContentItem
import app.pages.FullscreenChromeClient
import app.pages.PageDetailContent
import app.pages.PageDetailButton
import app.pages.PageDetailHeader
import app.pages.PageDetailHost
import app.pages.PageDetailLoader
import app.pages.PageTitleText
import app.pages.ScreenRegistry
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlin.jvm.internal.Ref

/**
 * Page detail: a title bar over a compose view that shows the page's content items in order.
 */
class AMSPageDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var pageContext: Context? = context
    var listener: PageDetailHost? = null
    val titleBar = AMSTitleBar(context)
    val composeView = ComposeView(context)

    var contentPaddingStart = 16.dp
    var contentPaddingTop = 8.dp
    var contentPaddingEnd = 16.dp
    var contentPaddingBottom = 8.dp
    var startPadding = 16.dp
    var topPadding = 8.dp
    var endPadding = 16.dp
    var bottomPadding = 8.dp
    var titleTextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    var itemTextStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium)
    var textStyle = TextStyle(fontSize = 15.sp)
    var backColor = Color.White

    /** The content items shown, keyed by their position. */
    val registry = ScreenRegistry()
    /**
     * One holder shared by every web view's chrome client on this page, so all of them use the
     * same slot.
     */
    private val customView = Ref.ObjectRef<View?>()

    init {
        orientation = VERTICAL
        addView(titleBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 gives the compose view all the height the title bar leaves.
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** Shows [items] in order. */
    fun setItems(items: List<ContentItem>) {
        // Clearing first means a shorter new list leaves no stale items at higher positions.
        registry.items.clear()
        items.forEachIndexed { index, item -> registry.putItem(index, item) }
        composeView.setContent {
            LazyColumn {
                // Sorting the keys restores list order, e.g. keys 2, 0, 1 render as 0, 1, 2.
                for (index in registry.items.keys.sorted()) {
                    // A key with no item is skipped rather than rendered empty.
                    val item = registry.items[index] ?: continue
                    item { Item(item) }
                }
            }
        }
    }

    @Composable
    private fun Item(item: ContentItem) {
        when (item.type) {
            ContentItem.ItemType.TITLE, ContentItem.ItemType.HEADING, ContentItem.ItemType.POST_HEADING ->
                PageTitleText(this, item.title ?: "", BiasAlignment.Horizontal(-1f), TextAlign.Start)()
            // The description is preferred, then the title, then an empty string.
            ContentItem.ItemType.TEXT, ContentItem.ItemType.DATE, ContentItem.ItemType.CODE ->
                Text(
                    item.description ?: item.title ?: "",
                    Modifier.padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding),
                    style = textStyle
                )
            // Uses a fixed 1.5 aspect ratio and 8dp rounded corners; a missing image URL becomes
            // an empty string.
            ContentItem.ItemType.IMAGE, ContentItem.ItemType.FEATURE_IMAGE ->
                PageDetailHeader(1.5f, RoundedCornerShape(8.dp), this, item.imageUrl ?: "", true)()
            ContentItem.ItemType.TAG_LIST -> PageDetailContent(this, item.items ?: ArrayList())()
            // The button background is a fixed solid colour; the label falls back to the title,
            // then to an empty string.
            ContentItem.ItemType.BUTTON -> PageDetailButton(
                this,
                SolidColor(Color(0xFF3064F9)),
                item,
                item.label ?: item.title ?: "",
                Ref.LongRef().apply { element = Color.White.value.toLong() }
            )()
            // Null links become empty strings so page positions still line up with items, and a
            // null item list gives zero pages.
            ContentItem.ItemType.GALLERY -> Gallery(PageDetailLoader(this, item.items?.map { it.link ?: "" } ?: emptyList()),
                item.items?.size ?: 0)
            // Each web-based item is a WebView at full width and 16:9, e.g. 360dp wide gives
            // 202.5dp tall.
            ContentItem.ItemType.WEBVIEW, ContentItem.ItemType.VIDEO, ContentItem.ItemType.YOUTUBE_VIDEO,
            ContentItem.ItemType.FACEBOOK_VIDEO, ContentItem.ItemType.VIMEO_VIDEO -> AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        // Scripts are enabled for every web-based item, including plain HTML
                        // descriptions.
                        settings.javaScriptEnabled = true
                        webChromeClient = FullscreenChromeClient(this, this@AMSPageDetailView, customView)
                        val link = item.link
                        // Without a link, the description is rendered as HTML with no base URL, so
                        // relative links in it have nothing to resolve against.
                        if (link != null) loadUrl(link)
                        else loadDataWithBaseURL(null, item.description ?: "", "text/html", "utf-8", null)
                    }
                },
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
            )
            else -> {}
        }
    }

    /** A pager whose pages the host fills: each page's view goes to [loader] with its position. */
    @Composable
    private fun Gallery(loader: PageDetailLoader, count: Int) {
        // The pager's count comes from the item list size, and its height is two thirds of its
        // width.
        HorizontalPager(rememberPagerState { count }, Modifier.fillMaxWidth().aspectRatio(1.5f)) { position ->
            AndroidView(factory = { ctx -> FrameLayout(ctx).also { loader(position, it) } })
        }
    }
}
