/*
 * Runs profile requests in viewModelScope or through extension calls, posting each wrapped result
 * to the LiveData for that operation, such as updatedProfile for edits and profileUpdate for
 * deletion.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import app.repository.editUserProfile
import app.repository.ProfileRepository
import app.syteno.android.network.models.changePassword.ChangePasswordData
import app.syteno.android.network.models.countries.CountryData
import app.syteno.android.network.models.userProfile.UserProfileData
import java.util.HashMap
import kotlinx.coroutines.launch

class ProfileViewModel(
    val repository: ProfileRepository
) : ViewModel() {

    val userProfile: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()
    val changePassword: MutableLiveData<Resource<ChangePasswordData>> = MutableLiveData()
    val updatedProfile: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()
    val countries: MutableLiveData<Resource<CountryData>> = MutableLiveData()
    val profileUpdate: MutableLiveData<Resource<UserProfileData?>> = MutableLiveData()

    fun fetchProfile(
        url: String,
        token: String,
        params: HashMap<String, Any>
    ) {

        // viewModelScope runs on the main thread, where LiveData values may be set, and cancels
        // the call when the ViewModel is cleared.
        viewModelScope.launch {
            fetchProfileCall(url, token, params)
        }
    }

    /**
     * Returns the launched Job, so a caller can cancel or join the edit; the result lands in
     * updatedProfile.
     */
    fun editProfile(
        url: String,
        token: String,
        params: HashMap<String, Any>
    ) = viewModelScope.launch {
        val data = repository.safeApiCall {
            repository.editUserProfile(
                url,
                token,
                params
            )
        }
        updatedProfile.value = data
    }

}
