/*
 * Wraps Compose's FlowRow, which places children along a row and starts a new row when the next
 * child does not fit the width.
 */
package theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Lays its children out in rows, wrapping to a new row when one is full. */
object WrapLayout {
    @Composable
    fun Content(
        modifier: Modifier,
        alignment: Alignment.Horizontal,
        horizontalSpacing: Dp,
        verticalSpacing: Dp,
        content: @Composable () -> Unit
    ) {
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing, alignment),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing)
        ) {
            content()
        }
    }
}
