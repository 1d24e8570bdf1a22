package app.syteno.android.network.models.countries

class CountryData : ArrayList<CountryDataItem>()
