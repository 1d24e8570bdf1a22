/*
 * Tests MoreBottomSheetFragment's Compose content in a bare FragmentActivity. open attaches a
 * sheet with the given data and a recording listener, draw forces layout and composition, nodes
 * walks the semantics tree, and texts and tap read and drive it. The tests check the titles shown,
 * the selected index and the listener's "title@index" record, in grid and list modes and with
 * icons or text hidden.
 */
package app.bottomsheet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import model.ItemData
import model.TileShapeKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import model.MoreBottomBar
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MoreBottomSheetFragmentTest {

    /**
     * Shop carries defaultSelected = 1, and Cart's first colour differs from the others.
     */
    private val items = listOf(
        ItemData("Home", "file:///android_asset/more/home.png", "#333333", "#333333"),
        ItemData("Shop", "file:///android_asset/more/shop.png", "#333333", "#333333", defaultSelected = 1),
        ItemData("Cart", "file:///android_asset/more/cart.png", "#E53935", "#333333")
    )
    private val chosen = mutableListOf<String>()

    private fun open(data: MoreDataSource?): MoreBottomSheetFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = MoreBottomSheetFragment()
        // moreInfo and listener are set before the transaction, so they are in place when the view
        // is created.
        sheet.moreInfo = data
        sheet.listener = object : MoreSheetCallbacks {
            override fun onItemSelected(item: ItemData, index: Int) {
                chosen += "${item.title}@$index"
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        draw(sheet)
        return sheet
    }

    /**
     * Repeated three times because Compose content composes only once attached and drawn, and each
     * pass may schedule more work. The fixed 480 by 800 size keeps layout independent of the
     * screen.
     */
    private fun draw(sheet: MoreBottomSheetFragment) = repeat(3) {
        val root = sheet.requireView()
        val exactly = View.MeasureSpec.EXACTLY
        root.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(800, exactly))
        root.layout(0, 0, 480, 800)
        root.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)))
        Snapshot.sendApplyNotifications()
        // Runs the main looper for 50 ms of its clock, so posted frames and effects execute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun nodes(sheet: MoreBottomSheetFragment, merged: Boolean): List<SemanticsNode> {
        // The Compose root is expected as the first child of bottomMoreCompose; the cast throws
        // otherwise.
        val owner = (sheet.bottomMoreCompose!!.getChildAt(0) as RootForTest).semanticsOwner
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        // Unmerged nodes keep each Text separate for texts. Merged nodes carry a clickable's
        // descendant text, so tap can find a row by its title together with its OnClick.
        walk(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
        return all
    }

    private fun texts(sheet: MoreBottomSheetFragment) =
        nodes(sheet, false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun tap(sheet: MoreBottomSheetFragment, title: String) {
        // first throws NoSuchElementException when no clickable node shows that title.
        nodes(sheet, true).first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == title } &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Redrawn so that state changed by the click is recomposed before the asserts.
        draw(sheet)
    }

    @Test
    fun gridDrawsTilesAndTapSelects() {
        val bar = MoreBottomBar(rootBackground = "#102030", gridEnabled = true, columnCount = 3, tileShape = TileShapeKind.ROUNDED_RECTANGLE)
        val sheet = open(MoreDataSource(items, bar))
        assertEquals(listOf("Sample", "Home", "Shop", "Cart"), texts(sheet))
        // "#102030" has no alpha, so the parsed colour is opaque: 0xFF102030.
        assertEquals(0xFF102030.toInt(), (sheet.languageRoot!!.background as ColorDrawable).color)
        // Nothing is selected in grid mode even though Shop has defaultSelected = 1; the list test
        // below starts at 1.
        assertEquals(-1, sheet.selectedIndex)

        tap(sheet, "Cart")
        assertEquals(2, sheet.selectedIndex)
        assertEquals(listOf("Cart@2"), chosen)
        assertEquals(listOf("Sample", "Home", "Shop", "Cart"), texts(sheet))
    }

    @Test
    fun listDrawsRowsWithDefaultSelectionAndTapSelects() {
        val sheet = open(MoreDataSource(items, MoreBottomBar(gridEnabled = false)))
        assertEquals(listOf("Sample", "Home", "Shop", "Cart"), texts(sheet))
        assertEquals(1, sheet.selectedIndex)

        tap(sheet, "Home")
        assertEquals(0, sheet.selectedIndex)
        assertEquals(listOf("Home@0"), chosen)
    }

    @Test
    fun titlesFollowShowTextNotShowIcon() {
        for (grid in listOf(true, false)) {
            // Hiding icons keeps every title, while hiding text removes them and leaves only
            // "Sample". Each open builds a new activity.
            assertEquals(listOf("Sample", "Home", "Shop", "Cart"), texts(open(MoreDataSource(items, MoreBottomBar(gridEnabled = grid, showIcon = false)))))
            assertEquals(listOf("Sample"), texts(open(MoreDataSource(items, MoreBottomBar(gridEnabled = grid, showText = false)))))
        }
    }

    @Test
    fun sheetStaysEmptyWithoutMoreData() {
        val sheet = open(null)
        // With null data, not even "Sample" is shown.
        assertTrue(texts(sheet).isEmpty())
    }
}
