package app.repository

/**
 * referrer goes to getPaymentMethods as its first argument, and no token is sent.
 */
suspend fun PaymentsRepository.getPaymentMethods(
    referrer: String
) = apiInterface.getPaymentMethods(referrer, createHeaders())
