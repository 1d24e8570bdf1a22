package app.repository

import app.syteno.android.network.models.userProfile.UserProfileData

/**
 * Like ProfileFetchCoroutine: [lang] is the profile's path and [currencyCode] the token sent in
 * the headers.
 */
class UserProfileCoroutine(
    private val repository: ProductListRepository,
    private val lang: String,
    private val currencyCode: String
) : suspend () -> UserProfileData {
    override suspend fun invoke() = repository.api.getUserProfile(lang, repository.createHeaders(currencyCode))
}
