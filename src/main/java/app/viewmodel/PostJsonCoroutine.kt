/*
 * Posts a JSON body for the payments view model and stores the result, success or error.
 */
package app.viewmodel

/**
 * Posts [body] to [path] with the caller's token and publishes the answer on jsonState; must run
 * on the main thread.
 */
suspend fun postJsonCoroutine(viewModel: PaymentsViewModel, path: String?, body: HashMap<String, Any>, token: String) {
    viewModel.jsonState.value = viewModel.repository.safeApiCall {
        // orEmpty turns a null path into an empty one; the token is passed to createHeaders.
        viewModel.repository.apiInterface.postJson(path.orEmpty(), viewModel.repository.createHeaders(token), body)
    }
}
