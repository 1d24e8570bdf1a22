package app.repository

/**
 * url goes to getCheckoutFields as its first argument, and no token is sent.
 */
suspend fun FieldEditorRepository.getCheckoutFields(
    url: String
) = apiInterface.getCheckoutFields(url, createHeaders())
