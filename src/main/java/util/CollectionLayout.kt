/*
 * Helpers over Compose semantics nodes. One guesses whether a run of nodes lies in a row or a
 * column from the spacing of their centers. The other tells whether a node is marked as a
 * collection or a selectable group.
 */
package util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.math.abs

object CollectionLayout {
    /**
     * Sums the distances between neighbouring nodes' centers and returns true
     * when the horizontal total is larger than the vertical one.
     */
    @JvmStatic
    fun isHorizontallyStacked(nodes: ArrayList<SemanticsNode>): Boolean {
        // Fewer than two nodes gives no neighbour pairs, and reduce throws on an empty list, so
        // this returns true first.
        if (nodes.size < 2) return true
        val diffs =
            if (nodes.size == 0 || nodes.size == 1) emptyList() else nodes.zipWithNext { current, next ->
                val currentCenter = current.boundsInRoot.center
                val nextCenter = next.boundsInRoot.center
                Offset(
                    abs(currentCenter.x - nextCenter.x), abs(currentCenter.y - nextCenter.y)
                )
            }
        // Example: centers (0,0), (30,10), (40,50) give diffs (30,10) and (10,40), summing to
        // (40,50), so the result is false.
        val sum = diffs.reduce { total, diff -> total + diff }
        // Offset destructures as (x, y); in a single row y stays near zero, so any horizontal
        // spacing wins.
        val (x, y) = sum
        // Equal totals return false.
        return y < x
    }

    @JvmStatic
    fun hasCollectionInfo(node: SemanticsNode): Boolean {
        // True when the node carries collection info or is marked as a selectable group.
        return node.config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
                node.config.getOrNull(SemanticsProperties.SelectableGroup) != null
    }
}
