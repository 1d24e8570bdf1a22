/*
 * Fetches the profile for token and userId through ProfileViewModel's repository, publishes it to
 * userProfile, then resets it to null.
 */
package app.viewmodel

import base.BaseRepository

class UserProfileFetchLoader(
    private val viewModel: ProfileViewModel,
    private val token: String,
    private val userId: String
) {
    suspend fun load() {
        viewModel.userProfile.value = BaseRepository.safeApiCall {
            viewModel.repository.getUserProfile(token, userId)
        }
        viewModel.userProfile.value = null
    }
}
