/*
 * Passes url and params to editUserProfile, with headers built from token.
 */
package app.repository

import java.util.HashMap

suspend fun ProfileRepository.editUserProfile(
    url: String,
    token: String,
    params: HashMap<String, Any>
) = apiInterface.editUserProfile(url, createHeaders(token), params)
