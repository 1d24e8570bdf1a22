/*
 * Loads settings for a language and stores the safeApiCall result in settings.
 */
package app.viewmodel

import app.repository.SplashSettingsCoroutine

suspend fun SplashSettingsFetch(viewModel: SplashViewModel,  language: String){
    viewModel.settings.value = viewModel.repository.safeApiCall(SplashSettingsCoroutine(repository = viewModel.repository, lang = language))
}
