/*
 * Runs one country-data request for a country code through safeApiCall and publishes the result to
 * the cart view model's countries LiveData.
 */
package app.viewmodel

import base.safeApiCall
import app.repository.CountryDataCall

class CartCountryDataCoroutine constructor(
    private val cartViewModel: CartViewModel,
    private val countryCode: String
) {
    suspend fun execute() {
        val result = safeApiCall {
            CountryDataCall(
                cartViewModel.repository,
                countryCode
            )
        }
        // Assigning a LiveData value must happen on the main thread, so execute has to run there.
        cartViewModel.countries.value = result
    }
}
