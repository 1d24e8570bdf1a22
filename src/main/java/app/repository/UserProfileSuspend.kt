/*
 * Passes token to createHeaders, then forwards url and those headers to getUserProfile.
 */
package app.repository

suspend fun AddressRepository.getUserProfile(
    url: String, token: String
) = apiInterface.getUserProfile(url, createHeaders(token))
