package app.viewmodel

import app.repository.getCheckoutFields

suspend fun FieldEditorViewModel.customFieldsCall(currency: String) {
    val response =
        repository.safeApiCall {
            repository.getCheckoutFields(currency)

        }
    // Assigning value requires the main thread, so resume there.
    checkoutFields.value=response
}
