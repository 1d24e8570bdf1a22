package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Exposes ApiService as apiInterface, which ProfileFetchCoroutine uses for its profile call.
 */
class ProfileRepository(val apiInterface: ApiService) : BaseRepository() {
    /** The profile of customer userId, read with that customer's token. */
    suspend fun getUserProfile(token: String, userId: String) =
        ProfileFetchCoroutine(this, "customers/$userId", token)()
}
