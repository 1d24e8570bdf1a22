package app.repository

import app.syteno.android.network.models.forgotPassword.ForgotPasswordData

/**
 * Posts a forgot-password request for one account e-mail to path and returns its answer.
 */
class ForgotPasswordCoroutine(
    private val repository: ForgotPasswordRepository,
    private val path: String,
    private val email: String
) {
    /**
     * Unlike the other calls, headers are built without a user id here.
     */
    suspend operator fun invoke(): ForgotPasswordData? {
        return repository.apiInterface.forgotPassword(path, repository.createHeaders(), HashMap<String, String>().apply {
            // The account e-mail address goes in the request body
            put("email", email)
        })
    }
}
