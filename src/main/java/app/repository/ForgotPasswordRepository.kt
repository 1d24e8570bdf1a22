package app.repository

import app.syteno.android.network.models.forgotPassword.ForgotPasswordData
import base.BaseRepository
import network.ApiService

/**
 * Exposes ApiService as apiInterface, the name ForgotPasswordCoroutine reads it by.
 */
class ForgotPasswordRepository(val apiInterface: ApiService) : BaseRepository() {
    /** Asks the server at path extra to send a password reset to email. */
    suspend fun forgotPassword(email: String, extra: String) =
        ForgotPasswordCoroutine(this, extra, email)() as ForgotPasswordData?
}
