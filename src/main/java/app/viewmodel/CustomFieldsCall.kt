/*
 * Fetches checkout fields from url and publishes the wrapped result to checkoutFields.
 */
package app.viewmodel

import app.repository.getCheckoutFields

suspend fun FieldEditorViewModel.customFieldsCall(url: String) {
    val response =
        repository.safeApiCall {
            repository.getCheckoutFields(url)

        }
    checkoutFields.value=response
}
