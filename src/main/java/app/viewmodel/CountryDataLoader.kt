/*
 * Loads countries for url through ProfileViewModel's repository and stores the safeApiCall result
 * in its countries LiveData.
 */
package app.viewmodel

import app.repository.getAllCountries
import base.BaseRepository

class CountryDataLoader(
    private val viewModel: ProfileViewModel,
    private val url: String
) {
    suspend fun load() {
        viewModel.countries.value = BaseRepository.safeApiCall {
            viewModel.repository.getAllCountries(url)
        }
    }
}
