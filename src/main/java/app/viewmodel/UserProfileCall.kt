/*
 * Posts the fetched user profile to userProfileState.
 */
package app.viewmodel

import app.repository.getUserProfile

suspend fun UserProfileViewModel.userProfileCall(url: String, token: String) {
    val response =
        repository.safeApiCall { repository.getUserProfile(url, token) }
    userProfileState.value = response
    // Reset so observers attached later get null instead of a stale response.
    userProfileState.value = null
}
