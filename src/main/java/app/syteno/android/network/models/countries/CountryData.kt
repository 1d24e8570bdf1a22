package app.syteno.android.network.models.countries

/** The store's countries, each with its states. */
class CountryData : ArrayList<CountryDataItem>()
