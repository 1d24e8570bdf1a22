/*
 * Holds the LiveData for a user registration screen; registerUserCall posts its registration
 * result to login, and observers read each wrapped Resource as it arrives.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Resource
import app.repository.AdditionalFieldRepository
import app.syteno.android.network.models.authCookies.AuthCookiesData
import app.syteno.android.network.models.login.LoginData
import app.syteno.android.network.models.userProfile.UserProfileData

class AdditionalFieldViewModel(
    val repository: AdditionalFieldRepository
) : ViewModel() {

    val userProfile: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()
    /**
     * Filled by registerUserCall with the registration response.
     */
    val login: MutableLiveData<Resource<LoginData>> = MutableLiveData()
    val authCookies: MutableLiveData<Resource<AuthCookiesData>> = MutableLiveData()
    val updatedProfile: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()


}
