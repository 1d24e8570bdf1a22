/*
 * Holds payment-flow results as Resource LiveData for payment methods, order creation, raw JSON
 * and the user profile, all backed by a SessionRepository. Posting JSON runs as a coroutine tied
 * to this view model.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SessionRepository
import app.syteno.android.network.models.order.CreateOrderResponse
import app.syteno.android.network.models.payments.PaymentMethodResponse
import app.syteno.android.network.models.userProfile.UserProfileData
import resource.Resource
import com.google.gson.JsonElement
import kotlinx.coroutines.launch

class PaymentsViewModel(val repository: SessionRepository) : ViewModel() {

    val paymentMethodsState = MutableLiveData<Resource<List<PaymentMethodResponse>>>()
    val createOrderState = MutableLiveData<Resource<CreateOrderResponse>>()
    val jsonState = MutableLiveData<Resource<JsonElement>>()
    val userProfileState = MutableLiveData<Resource<UserProfileData>>()

    /**
     * Launches postJsonCoroutine in viewModelScope, so the request is cancelled when this view
     * model is cleared. path may be null and is passed on as given.
     */
    fun postJson(path: String?, token: String, body: HashMap<String, Any>) {
        viewModelScope.launch {
            postJsonCoroutine(this@PaymentsViewModel, path, body, token)
        }
    }

}
