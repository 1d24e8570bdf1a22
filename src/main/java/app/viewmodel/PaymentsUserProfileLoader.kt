/*
 * Fetches the user profile with url and token through PaymentsViewModel's repository, publishes
 * the result to userProfileState, then resets it to null.
 */
package app.viewmodel

import app.repository.getUserProfile
import base.BaseRepository

class PaymentsUserProfileLoader(
    private val viewModel: PaymentsViewModel,
    private val url: String,
    private val token: String
) {
    suspend fun load() {
        viewModel.userProfileState.value = BaseRepository.safeApiCall {
            viewModel.repository.getUserProfile(url, token)
        }
        viewModel.userProfileState.value = null
    }
}
