/*
 * Extension on ProfileViewModel that loads the profile through safeApiCall and stores the
 * Resource.
 */
package app.viewmodel

import app.repository.ProfileFetchCoroutine
import java.util.HashMap

/**
 * Reads the profile at url with token, like editProfile,
 * and publishes it on userProfile. The profile read takes no parameters, so params are not sent.
 */
suspend fun ProfileViewModel.fetchProfileCall(url: String, token: String, params: HashMap<String, Any>) {
    // Errors are stored too, so observers of userProfile see failures as well.
    userProfile.value = repository.safeApiCall { ProfileFetchCoroutine(repository, url, token)() }
}
