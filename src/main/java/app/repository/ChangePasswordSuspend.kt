/*
 * Forwards url and params to changePassword, with headers built from token.
 */
package app.repository

import java.util.HashMap

suspend fun ProfileRepository.changePassword(
    url: String,
    token: String,
    params: HashMap<String, String>
) = apiInterface.changePassword(url, createHeaders(token), params)
