/*
 * Calls deleteUser with headers from BaseRepository.createUserHeaders(userId, token), not
 * createHeaders.
 */
package app.repository

import base.BaseRepository

suspend fun ProfileRepository.deleteUser(
    url: String,
    userId: String,
    token: String
) = apiInterface.deleteUser(url, BaseRepository.createUserHeaders(userId, token))
