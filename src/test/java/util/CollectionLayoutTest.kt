/*
 * Composes small layouts in a ComposeView, reads their semantics tree, and checks
 * CollectionLayout's helpers on it. A Row of texts counts as horizontally stacked, a Column does
 * not, and an empty list does. A selectableGroup row yields exactly one node with collection info.
 */
package util

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectionLayoutTest {
    private fun nodes(content: @Composable () -> Unit): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply { setContent(content) }
        activity.setContentView(view)
        // Idling the main looper lets composition and layout finish, so the tree has its nodes and
        // their bounds.
        shadowOf(Looper.getMainLooper()).idle()
        // The ComposeView's first child is the composed view implementing ViewRootForTest; true
        // asks for the merged tree.
        return (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
    }

    private fun texts(nodes: List<SemanticsNode>) =
        ArrayList(nodes.filter { it.config.contains(SemanticsProperties.Text) })

    @Test
    fun rowRunsAcrossColumnRunsDown() {
        val row = nodes { Row(Modifier.selectableGroup()) { BasicText("a"); BasicText("b") } }
        assertTrue(CollectionLayout.isHorizontallyStacked(texts(row)))
        assertEquals(1, row.count(CollectionLayout::hasCollectionInfo))
        val column = nodes { Column { BasicText("a"); BasicText("b") } }
        assertFalse(CollectionLayout.isHorizontallyStacked(texts(column)))
        assertTrue(CollectionLayout.isHorizontallyStacked(arrayListOf()))
    }
}
