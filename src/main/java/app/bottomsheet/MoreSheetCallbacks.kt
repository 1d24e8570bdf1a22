/*
 * Implementers receive the chosen entry together with its position in the list.
 */
package app.bottomsheet

import model.ItemData

/** Hears which entry of the More sheet was chosen. */
interface MoreSheetCallbacks {
    fun onItemSelected(item: ItemData, index: Int)
}
