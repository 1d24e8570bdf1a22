/*
 * Holds the AuthRepository and the couponState LiveData of coupon-check results, which
 * CouponCheckLoader writes and observers read.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AuthRepository
import app.syteno.android.network.models.cart.CouponModelElement
import resource.Resource

class CouponViewModel(
    val repository: AuthRepository
) : ViewModel() {

    val couponState = MutableLiveData<Resource<List<CouponModelElement>>>()

}
