package app.viewmodel

import app.repository.getUserProfile

suspend fun UserProfileViewModel.userProfileCall(userId: String, currency: String) {
    val response =
        repository.safeApiCall { repository.getUserProfile(userId, currency) }
    userProfileState.value = response
    // Cleared at once so observers attaching later get null, not this response.
    userProfileState.value = null
}
