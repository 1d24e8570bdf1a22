package app.repository

import app.syteno.android.network.models.userProfile.UserProfileData

class ProfileFetchCoroutine(
    private val repository: ProfileRepository,
    private val path: String,
    private val token: String
) {
    /**
     * Fetches the profile at path, with token passed into the request headers.
     */
    suspend operator fun invoke(): UserProfileData {
        return repository.apiInterface.getUserProfile(path, repository.createHeaders(token))
    }
}
