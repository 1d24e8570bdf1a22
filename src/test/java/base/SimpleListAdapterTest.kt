/*
 * Hosts SimpleListAdapter in a RecyclerView inside a Robolectric activity and forces a fixed-size
 * layout so that rows get bound. It then checks the arguments the bind callback receives, the
 * replacement of items through setItems, and how the animate-on-bind flag affects recycling.
 */
package base

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimpleListAdapterTest {

    private fun show(adapter: SimpleListAdapter<String>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        layout(list)
        return list
    }

    /**
     * Measures and lays the list out at a fixed 480 by 800, with both specs EXACTLY, so rows are
     * bound without waiting on the window's own layout pass.
     */
    private fun layout(list: RecyclerView) {
        val exactly = android.view.View.MeasureSpec.EXACTLY
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, exactly), android.view.View.MeasureSpec.makeMeasureSpec(800, exactly))
        list.layout(0, 0, 480, 800)
    }

    @Test
    fun bindsRowsAndReplacesThem() {
        val calls = mutableListOf<String>()
        val adapter = SimpleListAdapter(android.R.layout.simple_list_item_1, listOf("a", "b")) { position, item, list, view ->
            calls += "$position:$item:${list.size}"
            (view as TextView).text = item
        }
        val list = show(adapter)
        // One entry per bound row: position, item and list size, so 0:a:2 is position 0, item a,
        // in a list of 2.
        assertEquals(listOf("0:a:2", "1:b:2"), calls)
        assertEquals("b", (list.getChildAt(1) as TextView).text)

        adapter.setItems(listOf("c"))
        // A fresh layout pass is what binds the replaced row, so the last call reads 0:c:1 and the
        // count drops to 1.
        layout(list)
        assertEquals(1, adapter.itemCount)
        assertEquals("0:c:1", calls.last())
    }

    @Test
    fun animateOnBindMarksHoldersNotRecyclable() {
        val adapter = SimpleListAdapter(android.R.layout.simple_list_item_1, listOf("a"), true) { _, item, _, view ->
            (view as TextView).text = item
        }
        val list = show(adapter)
        // With the third argument true, the adapter marks its holders not recyclable, so the bound
        // row's holder reports false.
        assertFalse(list.getChildViewHolder(list.getChildAt(0)).isRecyclable)
    }
}
