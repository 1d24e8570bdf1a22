package app.repository

/**
 * Sends no params map, so code and headers are the only request inputs.
 */
suspend fun ApplyCouponRepository.checkCoupon(code: String) =
    apiInterface.checkCoupon(code, createHeaders())
