package app.viewmodel

import app.syteno.android.network.ApiData
import app.repository.DefaultErrorAsyncDashboardCoroutine

suspend fun DefaultErrorDashboardFetch(viewModel: DefaultErrorViewModel,  language: String){
    // Only a ResourceSuccess is saved; every other result is dropped without notice.
    when(val dashboardData = viewModel.repository.safeApiCall(DefaultErrorAsyncDashboardCoroutine(repository = viewModel.repository, lang = language))){
        is Resource.ResourceSuccess -> {
            // The !! throws if getInstance returns null.
            ApiData.getInstance()!!.saveDashboardData(viewModel.context, dashboardData.data)
        }
    }
}
