/*
 * Loads the payment methods for a currency and publishes the result to paymentMethodsState.
 */
package app.viewmodel

import app.repository.getPaymentMethods

suspend fun PaymentsViewModel.paymentMethodsCall(currency: String) {
    val response = repository.safeApiCall { repository.getPaymentMethods(currency) }
    paymentMethodsState.value= response
}
