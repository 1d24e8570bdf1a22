package app.repository

/**
 * fields goes to getCheckoutFields as its first argument, and no token is sent.
 */
suspend fun FieldEditorRepository.getCheckoutFields(
    fields: String
) = apiInterface.getCheckoutFields(fields, createHeaders())
