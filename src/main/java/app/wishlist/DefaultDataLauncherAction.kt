/*
 * No-argument callback that checks the fragment is attached, then runs one MonetizationItemStep
 * from the given index.
 */
package app.wishlist

import app.syteno.android.network.models.defaultData.AppMonetizationDataItem
import app.syteno.android.network.models.defaultData.DefaultData
import fragments.DefaultDataFragment

class DefaultDataLauncherAction(
    val index: Int,
    val data: DefaultData,
    val fragment: DefaultDataFragment,
    val items: List<AppMonetizationDataItem>
) : () -> Unit {

    override fun invoke() {
        // requireActivity throws IllegalStateException for a detached fragment, so the step never
        // runs then.
        fragment.requireActivity()
        MonetizationItemStep(index, data, fragment, items).invoke()
    }
}
