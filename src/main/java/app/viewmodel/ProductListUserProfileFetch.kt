package app.viewmodel

import app.repository.UserProfileCoroutine

/**
 * Stores the profile Resource, whatever its outcome, in userProfile.
 */
suspend fun ProductListUserProfileFetch(viewModel: ProductListViewModel,  language: String, currency: String){
    viewModel.userProfile.value = viewModel.repository.safeApiCall(UserProfileCoroutine(repository = viewModel.repository, lang = language, currencyCode = currency))
}
