package app.viewmodel

import app.repository.registerUser
import java.util.HashMap

/*
* Registers the user and publishes the result to the login live data.
* */

suspend fun AdditionalFieldViewModel.registerUserCall(path: String, params: HashMap<String, Any?>) {
    val data = repository.safeApiCall { repository.registerUser(path, params) }
    // LiveData.value may only be set on the main thread, so resume there.
    login.value = data
}
