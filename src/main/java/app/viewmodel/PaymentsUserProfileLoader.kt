package app.viewmodel

import app.repository.getUserProfile
import base.BaseRepository

class PaymentsUserProfileLoader(
    private val viewModel: PaymentsViewModel,
    private val token: String,
    private val userId: String
) {
    /**
     * Active observers get the result once, then null, so they must accept null; run this on the
     * main thread.
     */
    suspend fun load() {
        viewModel.userProfileState.value = BaseRepository.safeApiCall {
            viewModel.repository.getUserProfile(token, userId)
        }
        viewModel.userProfileState.value = null
    }
}
