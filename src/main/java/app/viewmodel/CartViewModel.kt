/*
 * Holds the cart screen's LiveData for countries, cart verification and rewards, each wrapping a
 * Resource, and exposes the repository so coroutine helpers such as VerifyCartItemsCoroutine can
 * fill them.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Resource
import app.repository.CartRepository
import app.syteno.android.network.models.cart.VerifyCartItemsResponse
import app.syteno.android.network.models.countries.CountryData
import app.syteno.android.network.models.rewards.RewardsData

class CartViewModel(
    val repository: CartRepository
) : ViewModel() {

    val countries: MutableLiveData<Resource<CountryData>> = MutableLiveData()
    val verifyCartItemsResult: MutableLiveData<Resource<VerifyCartItemsResponse>> = MutableLiveData()
    val rewards: MutableLiveData<Resource<RewardsData>> = MutableLiveData()
}
