package app.viewmodel

import app.repository.CheckoutFieldsSuspend

suspend fun FieldEditorViewModel.customFieldsCall(currency: String) {
    val response =
        repository.safeApiCall(
            CheckoutFieldsSuspend(repository, currency)

        )
    // Assigning value requires the main thread, so resume there.
    checkoutFields.value=response
}
