/*
 * Holds the product list screen's filter data and user profile results for observation.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ProductListRepository
import app.syteno.android.network.models.userProfile.UserProfileData
import com.google.gson.JsonElement
import resource.Resource

class ProductListViewModel(val repository: ProductListRepository) : ViewModel() {
    /**
     * Kept as a raw JsonElement, so callers parse the filter structure themselves.
     */
    val filterList = MutableLiveData<Resource<JsonElement>>()
    val userProfile = MutableLiveData<Resource<UserProfileData>>()
}
