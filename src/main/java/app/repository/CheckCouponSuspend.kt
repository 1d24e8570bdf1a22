package app.repository

/**
 * Sends no params map, so url and headers are the only request inputs.
 */
suspend fun ApplyCouponRepository.checkCoupon(url: String) =
    apiInterface.checkCoupon(url, createHeaders())
