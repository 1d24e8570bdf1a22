/*
 * Sends a GetOrderDetails object as params, with headers built without a token.
 */
package app.repository

import app.syteno.android.network.models.order.GetOrderDetails

suspend fun PaymentsRepository.getOrderDetails(
    url: String,
    params: GetOrderDetails
) = apiInterface.getOrderDetails(url, createHeaders(), params)
