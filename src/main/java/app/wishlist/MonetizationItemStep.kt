/*
 * Advances through monetization items: after the item at index, either shows the next one or tells
 * the owner the sequence is finished.
 */
package app.wishlist

import app.syteno.android.network.models.defaultData.AppMonetizationDataItem
import app.syteno.android.network.models.defaultData.DefaultData

class MonetizationItemStep(
    val index: Int,
    val data: DefaultData,
    val owner: ItemsController,
    val items: List<AppMonetizationDataItem>
) : () -> Unit {

    override fun invoke() {
        // With 3 items, index 2 finishes and index 0 shows item 1.
        if (index == items.size-1) {
            owner.onMonetizationFinished(data)
        } else {
            owner.showMonetizationItem(index + 1, items, data)
        }
    }
}
