/*
 * A list of monetization entries; each one names a position, an ad type and an ad unit id.
 */
package app.syteno.android.network.models.defaultData

/** The monetization items, each shown at its ad_position. */
class AppMonetizationData : ArrayList<AppMonetizationDataItem>()

data class AppMonetizationDataItem(
    val ad_position: String = "",
    val ad_type: String? = null,
    val ad_unit_id: String? = null
)
