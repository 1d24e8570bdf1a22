package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Exposes ApiService as apiInterface, the name ForgotPasswordCoroutine reads it by.
 */
class ForgotPasswordRepository(val apiInterface: ApiService) : BaseRepository() {
    /** Asks the server at path to send a password reset to email. */
    suspend fun forgotPassword(email: String, path: String) =
        ForgotPasswordCoroutine(this, path, email)()
}
