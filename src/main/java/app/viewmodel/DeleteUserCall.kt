/*
 * Deletes a user and posts the wrapped result to profileUpdate.
 */
package app.viewmodel

import app.repository.deleteUser

suspend fun ProfileViewModel.deleteUserCall(
    url: String,
    token: String,
    userId: String
) {
    // The repository takes userId before token, unlike this function's parameters.
    val response =
        repository.safeApiCall { repository.deleteUser(url, userId, token) }
    profileUpdate.value=response

}
