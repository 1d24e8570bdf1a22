/*
 * Gson type token capturing ArrayList<CountryDataItem>, so the element type survives erasure.
 */
package app.syteno.android.network

import app.syteno.android.network.models.countries.CountryDataItem

import com.google.gson.reflect.TypeToken

class CountryDataListType : TypeToken<ArrayList<CountryDataItem>>()
