/*
 * Selects the item at index: it stores the index on the owner, redraws the bar content, then
 * passes the item to the listener.
 */
package app.bottomsheet

import androidx.compose.runtime.currentComposer
import model.ItemData

internal class ItemSelectAction(
    private val owner: MoreBottomSheetFragment,
    private val index: Int,
    private val items: List<ItemData>
) : () -> Unit {

    override fun invoke() {
        owner.selectedIndex = index
        val item = items[index]

        // If the compose view is null, the redraw is skipped, but the listener is still called.
        owner.bottomMoreCompose?.setContent {
            MoreBarContent(owner)(currentComposer, 0)
        }

        owner.listener?.onItemSelected(item, index)
    }
}
