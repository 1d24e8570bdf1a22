package app.viewmodel

import app.repository.ProfileFetchCoroutine
import app.syteno.android.network.models.userProfile.UserProfileData
import java.util.HashMap

/**
 * Reads the profile at url currency (named as fetchProfile names it) with token, like editProfile,
 * and publishes it on userProfile. The profile read takes no parameters, so params are not sent.
 */
suspend fun ProfileViewModel.fetchProfileCall(currency: String, token: String, params: HashMap<String, Any>) {
    userProfile.value = repository.safeApiCall { ProfileFetchCoroutine(repository, currency, token)() as UserProfileData }
}
