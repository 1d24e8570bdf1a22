/*
 * Keeps checkout-field results and a country list paired with a chosen country name; getStates
 * resolves that name against the list, and _countryData must be assigned first.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Resource
import app.repository.FieldEditorRepository
import app.syteno.android.network.models.checkoutFields.CheckoutFieldData
import app.syteno.android.network.models.countries.CountryDataItem
import app.syteno.android.network.models.countries.State

class FieldEditorViewModel(
    val repository: FieldEditorRepository
) : ViewModel() {

    lateinit var _countryData: Pair<List<CountryDataItem>, String>
    val checkoutFields: MutableLiveData<Resource<CheckoutFieldData>> = MutableLiveData()
    val states: MutableLiveData<ArrayList<State>> = MutableLiveData()

    // States of the country whose name is stored in _countryData, paired with that name
    fun getStates(): Pair<ArrayList<State>?, String> {
        // Reading an unset lateinit property throws, so until _countryData is assigned the result
        // is a null list with an empty name.
        return if (this::_countryData.isInitialized) {
            val (data, countryName) = _countryData
            val matches = arrayListOf<CountryDataItem>()
            data.forEach {
                if (it.name == countryName) {
                    matches.add(it)
                }
            }
            // Names match exactly and the first duplicate wins; with no match the list is null, so
            // countries A and B with name C give (null, C).
            val countryStates = if (matches.isNotEmpty()) {
                matches.first().states as ArrayList<State>
            } else {
                null
            }

            Pair(countryStates, countryName)
        } else {
            Pair(null, "")
        }
    }
}
