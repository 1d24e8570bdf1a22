/*
 * Sends a forgot-password request for email and path through the view model's repository and
 * publishes the result to forgotPasswordState.
 */
package app.viewmodel

import base.BaseRepository

class ForgotPasswordLoader(
    private val viewModel: ForgotPasswordViewModel,
    private val email: String,
    private val path: String
) {
    suspend fun load() {
        viewModel.forgotPasswordState.value = BaseRepository.safeApiCall {
            viewModel.repository.forgotPassword(email,path)
        }
        // The state is reset to null right after the result is published, so observers must accept
        // null.
        viewModel.forgotPasswordState.value = null
    }
}
