/*
 * Holds one LiveData per log-in step, so screens can observe each result separately.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.AccountRepository
import app.syteno.android.network.models.authCookies.AuthCookiesData
import app.syteno.android.network.models.login.LoginData
import app.syteno.android.network.models.userProfile.UserProfileData
import resource.Resource

/**
 * Results of the log-in calls (PerformLoginCoroutine, RegisterUserCoroutine, UserProfileLoginCoroutine,
 * LoginUserAuthCookiesCoroutine), which write these from outside the class.
 */
class LoginViewModel(val repository: AccountRepository) : ViewModel() {
    /**
     * Sign-in and registration both answer with LoginData but are kept apart, so each observer
     * sees only its own call's result.
     */
    val loginResult: MutableLiveData<Resource<LoginData>> = MutableLiveData()
    val registerResult: MutableLiveData<Resource<LoginData>> = MutableLiveData()
    val userProfile: MutableLiveData<Resource<UserProfileData>> = MutableLiveData()
    val authCookiesLiveData: MutableLiveData<Resource<AuthCookiesData>> = MutableLiveData()
}
