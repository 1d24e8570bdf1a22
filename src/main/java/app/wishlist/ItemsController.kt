/*
 * Contract for stepping through monetization items: each item is shown by its index in the list,
 * and the end is reported with the same default data.
 */
package app.wishlist

import app.syteno.android.network.models.defaultData.AppMonetizationDataItem
import app.syteno.android.network.models.defaultData.DefaultData

/** Shows the monetization items one after another (MonetizationItemStep drives it). */
interface ItemsController {
    fun showMonetizationItem(index: Int, items: List<AppMonetizationDataItem>, data: DefaultData)

    fun onMonetizationFinished(data: DefaultData)
}
