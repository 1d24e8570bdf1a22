/*
 * Loads default data for a language and stores the safeApiCall result in defaultData.
 */
package app.viewmodel

import app.repository.SplashDefaultDataCoroutine

suspend fun SplashDefaultDataV2Fetch(viewModel: SplashViewModel, language: String){
    viewModel.defaultData.value = viewModel.repository.safeApiCall { SplashDefaultDataCoroutine(repository = viewModel.repository, key = language)() }
}
