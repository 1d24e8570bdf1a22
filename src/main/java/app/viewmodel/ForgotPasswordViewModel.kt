/*
 * Holds the ForgotPasswordRepository and the forgotPasswordState LiveData, which
 * ForgotPasswordLoader fills with a result and then resets to null.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ForgotPasswordRepository
import app.syteno.android.network.models.forgotPassword.ForgotPasswordData
import resource.Resource

class ForgotPasswordViewModel(
    val repository: ForgotPasswordRepository
) : ViewModel() {
    val forgotPasswordState = MutableLiveData<Resource<ForgotPasswordData?>>()
}
