/*
 * Forwards url to getAllCountries, with headers built without a token.
 */
package app.repository

suspend fun ProfileRepository.getAllCountries(
    url: String
) = apiInterface.getAllCountries(url, createHeaders())
