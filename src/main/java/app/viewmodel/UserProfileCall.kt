package app.viewmodel

import app.repository.UserProfileSuspend

suspend fun AddressViewModel.userProfileCall(userId: String, currency: String) {
    val response =
        repository.safeApiCall(UserProfileSuspend(repository, userId, currency))
    userProfileState.value = response
    // Cleared at once so observers attaching later get null, not this response.
    userProfileState.value = null
}
