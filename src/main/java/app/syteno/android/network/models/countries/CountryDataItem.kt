/*
 * A country with its states; name and states have non-null defaults, while code may be null.
 */
package app.syteno.android.network.models.countries

data class CountryDataItem(
    val code: String? = null,
    val name: String = "",
    val states: List<State> = ArrayList()
)

data class State(val code: String? = null, val name: String? = null)
