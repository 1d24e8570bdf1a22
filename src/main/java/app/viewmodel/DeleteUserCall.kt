package app.viewmodel

import app.repository.deleteUser

suspend fun ProfileViewModel.deleteUserCall(
    url: String,
    userName: String,
    currency: String
) {
    val response =
        repository.safeApiCall { repository.deleteUser(url, currency, userName) }
    profileUpdate.value=response

}
