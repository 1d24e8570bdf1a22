/*
 * Shared Robolectric helpers for the page view tests. RecordingHost stands in for the screen host
 * and logs every callback as a string. settle pumps compose and the main looper through a fixed
 * 480×800 layout pass, while texts, click and pullDown reach into the semantics tree or dispatch
 * raw touches and settle afterwards, so the next assertion sees the updated UI.
 */
package app.pages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.product.card.ListFilter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pages.Page

/** Test host: records each callback the page views make. */
class RecordingHost : PageListCallbacks, PageDetailCallbacks {
    /**
     * Entries are appended in call order, and tests check either membership or the last entry.
     */
    val calls = mutableListOf<String>()
    /**
     * Runs after onTimeout is logged, which lets a test react to that callback, for example by
     * calling back into the view.
     */
    var onTimeoutDo: () -> Unit = {}
    override fun showLoading() { calls += "showLoading" }
    override fun refreshList() { calls += "refreshList" }
    override fun setLeftAction(action: AMSTitleBar.LeftButton) { calls += "left:$action" }
    override fun openPage(page: Page) { calls += "openPage:${page.title}" }
    override fun onTimeout() { calls += "onTimeout"; onTimeoutDo() }
    override fun showError() { calls += "showError" }
    override fun addPage(page: Page) { calls += "addPage:${page.title}" }
    override fun showPageDetail(page: Page) { calls += "showPageDetail:${page.title}" }
    override fun showDetail(item: ContentItem) { calls += "showDetail:${item.title}" }
    override fun showItemView(position: Int, view: View, items: List<*>) { calls += "showItemView:$position:$items" }
    override fun setPageTitle(title: String) { calls += "title:$title" }
    override fun setFilter(filter: ListFilter) { calls += "filter" }
    override fun refresh() { calls += "refresh" }
    override fun onBack() { calls += "back" }
    override fun loadMore() { calls += "loadMore" }
    override fun setRightAction(action: AMSTitleBar.RightButton) { calls += "right:$action" }
    override fun openLink(url: String, title: String, showKeyboard: Boolean) { calls += "openLink:$url:$title:$showKeyboard" }
}

fun activity(): ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

/** Lets compose, paging and layout run, drawing the view so lazy rows compose. */
fun settle(view: View) {
    val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
    // Runs six fixed rounds, and each round flushes snapshot writes, advances the main looper
    // clock by 20 ms, then measures, lays out and draws the root. Work that only starts after an
    // earlier round's layout gets the later rounds, but nothing checks that the UI is idle at the
    // end.
    repeat(6) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        view.rootView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.rootView.layout(0, 0, 480, 800)
        view.rootView.draw(Canvas(bitmap))
    }
}

private fun nodes(composeView: ComposeView): List<SemanticsNode> {
    // Assumes the ComposeView's first child is the compose root; any other child makes this cast
    // throw.
    val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
    val all = mutableListOf<SemanticsNode>()
    // Walks the tree in pre-order, so a parent comes before its children and the root is first.
    fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
    walk(root)
    return all
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

/** The texts shown by [composeView]. */
fun texts(composeView: ComposeView): List<String> = nodes(composeView).flatMap { it.texts() }

/** Taps the clickable that shows [text]. */
fun click(composeView: ComposeView, text: String) {
    // Needs an exact text match on a node that also has a click action. first throws if no such
    // node exists, and if several match, the earliest in walk order wins.
    val node = nodes(composeView).first { n -> n.texts().any { it == text } && SemanticsActions.OnClick in n.config }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle(composeView)
}

/** Drags a finger down over [view] from near its top, as a pull to refresh. */
fun pullDown(view: View) {
    val t = SystemClock.uptimeMillis()
    fun send(action: Int, i: Int) {
        // The finger stays at x 100 and moves down 25 px per event, 16 ms apart. For example, i =
        // 20 gives y 540 at t + 320 ms, which makes a 500 px drag.
        val e = MotionEvent.obtain(t, t + i * 16L, action, 100f, 40f + i * 25f, 0)
        view.dispatchTouchEvent(e)
        e.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }
    send(MotionEvent.ACTION_DOWN, 0)
    for (i in 1..20) send(MotionEvent.ACTION_MOVE, i)
    send(MotionEvent.ACTION_UP, 20)
    settle(view)
}

/** All views under [view], itself first. */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

/**
 * The title is also used as the id, so two pages with the same title share an id.
 */
fun page(title: String) = Page().apply { this.title = title; id = title }
