package app.viewmodel

import app.repository.PaymentMethodsSuspend

suspend fun PaymentsViewModel.paymentMethodsCall(currency: String) {
    val response = repository.safeApiCall(PaymentMethodsSuspend(repository,currency))
    // Assigning value requires the main thread, so resume there.
    paymentMethodsState.value= response
}
