/*
 * Holds shipping screen state: userProfile, which UpdateShippingDetailsCoroutine fills, and
 * shippingMethods, which getShippingMethods fills by asking the repository for the methods that
 * match a ShippingMethodModel.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import app.repository.ShippingRepository
import app.syteno.android.network.models.shipping.ShippingMethodModel
import app.syteno.android.network.models.shipping.ShippingMethodResponse
import app.syteno.android.network.models.userProfile.UserProfileData
import kotlinx.coroutines.launch

class ShippingViewModel(
    val repository: ShippingRepository
) : ViewModel() {

    val userProfile: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()
    val shippingMethods: MutableLiveData<Resource<List<ShippingMethodResponse>>> = MutableLiveData()

    fun getShippingMethods(
        token: String,
        shippingMethod: ShippingMethodModel
    ) {
        // viewModelScope runs on the main dispatcher, so assigning LiveData.value here is allowed,
        // and the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            shippingMethods.value = repository.safeApiCall {
                repository.getShippingMethods(
                    token = token,
                    method = shippingMethod
                )
            }
        }
    }
}
