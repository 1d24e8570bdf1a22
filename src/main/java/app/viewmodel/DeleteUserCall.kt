package app.viewmodel

import app.repository.DeleteUserSuspend

suspend fun ProfileViewModel.deleteUserCall(
    url: String,
    userName: String,
    currency: String
) {
    val response =
        repository.safeApiCall(DeleteUserSuspend(repository, url, currency, userName))
    profileUpdate.value=response

}
