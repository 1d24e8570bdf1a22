/*
 * Requests auth cookies for an email and password through safeApiCall and hands the result to
 * authCookiesLiveData observers.
 */
package app.viewmodel

import base.safeApiCall
import app.repository.LoginAuthCookiesCall

class LoginUserAuthCookiesCoroutine constructor(
    private val loginViewModel: LoginViewModel,
    private val email: String,
    private val password: String
) {

    suspend fun execute() {
        val result = safeApiCall {
            LoginAuthCookiesCall(
                loginViewModel.repository,
                email,
                password
            )()
        }
        loginViewModel.authCookiesLiveData.value = result
        // Clearing right after setting delivers the result once to observers active now. Later
        // observers get null instead of a replayed login result.
        loginViewModel.authCookiesLiveData.value = null
    }
}
