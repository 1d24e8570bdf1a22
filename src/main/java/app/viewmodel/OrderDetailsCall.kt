/*
 * Fetches details for one order and publishes the wrapped response to jsonState.
 */
package app.viewmodel

import app.repository.getOrderDetails
import app.syteno.android.network.models.order.GetOrderDetails

suspend fun PaymentsViewModel.orderDetailsCall(url: String, request: GetOrderDetails) {
    val response = repository.safeApiCall { repository.getOrderDetails(url, request) }
    jsonState.value = response
}
