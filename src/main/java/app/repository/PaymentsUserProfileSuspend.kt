/*
 * Makes the same call as AddressRepository.getUserProfile, but on PaymentsRepository receivers.
 */
package app.repository

suspend fun PaymentsRepository.getUserProfile(
    url: String, token: String
) = apiInterface.getUserProfile(url, createHeaders(token))
