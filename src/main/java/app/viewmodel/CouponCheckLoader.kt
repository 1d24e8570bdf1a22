/*
 * Checks couponCode through CouponViewModel's repository and stores the safeApiCall result in its
 * couponState LiveData.
 */
package app.viewmodel

import app.repository.checkCoupon
import base.BaseRepository

class CouponCheckLoader(
    private val viewModel: CouponViewModel,
    private val couponCode: String
) {
    suspend fun load() {
        viewModel.couponState.value = BaseRepository.safeApiCall {
            viewModel.repository.checkCoupon(couponCode)
        }
    }
}
