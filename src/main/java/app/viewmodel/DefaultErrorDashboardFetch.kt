/*
 * Fetches dashboard data for a language through safeApiCall and saves it with ApiData using the
 * view model's context.
 */
package app.viewmodel

import app.syteno.android.network.ApiData
import app.repository.DefaultErrorAsyncDashboardCoroutine
import resource.Resource

suspend fun DefaultErrorDashboardFetch(viewModel: DefaultErrorViewModel,  language: String){
    // Only ResourceSuccess is saved; any other result is dropped without notice.
    when(val dashboardData = viewModel.repository.safeApiCall { DefaultErrorAsyncDashboardCoroutine(repository = viewModel.repository, key = language)() }){
        is Resource.ResourceSuccess -> {
            ApiData.saveDashboardData(viewModel.context, dashboardData.data)
        }
        else -> {}
    }
}
