/*
 * A suspend function object that fetches a profile through ProductListRepository's api, rebuilding
 * the headers from the token on every invoke.
 */
package app.repository

import app.syteno.android.network.models.userProfile.UserProfileData

/**
 * Like ProfileFetchCoroutine: [url] is the profile's path and [token] the token sent in
 * the headers.
 */
class UserProfileCoroutine(
    private val repository: ProductListRepository,
    private val url: String,
    private val token: String
) : suspend () -> UserProfileData {
    override suspend fun invoke() = repository.api.getUserProfile(url, repository.createHeaders(token))
}
