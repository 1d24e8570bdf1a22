/*
 * Passes url and params to createOrder, with headers built from token.
 */
package app.repository

import java.util.HashMap

suspend fun PaymentsRepository.createOrder(
    url: String,
    token: String,
    params: HashMap<String, Any>
) = apiInterface.createOrder(url, createHeaders(token), params)
