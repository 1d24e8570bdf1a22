/*
 * Loads init data keyed by a date string and stores the safeApiCall result in initData.
 */
package app.viewmodel

import app.repository.SplashInitDataCoroutine

suspend fun SplashInitDataFetch(viewModel: SplashViewModel, date: String) {
    viewModel.initData.value = viewModel.repository.safeApiCall { SplashInitDataCoroutine(repository = viewModel.repository, key = date)() }
}
