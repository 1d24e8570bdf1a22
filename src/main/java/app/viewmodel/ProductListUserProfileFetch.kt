/*
 * Loads the user profile from the given url with the token and stores the safeApiCall result in
 * userProfile.
 */
package app.viewmodel

import app.repository.UserProfileCoroutine

suspend fun ProductListUserProfileFetch(viewModel: ProductListViewModel,  url: String, token: String){
    viewModel.userProfile.value = viewModel.repository.safeApiCall(UserProfileCoroutine(repository = viewModel.repository, url = url, token = token))
}
