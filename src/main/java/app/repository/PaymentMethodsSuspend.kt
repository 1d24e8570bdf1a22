package app.repository

/**
 * currency goes to getPaymentMethods as its first argument, and no token is sent.
 */
suspend fun PaymentsRepository.getPaymentMethods(
    currency: String
) = apiInterface.getPaymentMethods(currency, createHeaders())
