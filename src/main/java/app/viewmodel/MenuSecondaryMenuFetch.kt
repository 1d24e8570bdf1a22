/*
 * Loads the non-home-screen custom menu (forHomeScreen false) for a language and currency, storing
 * the safeApiCall result in secondaryMenu.
 */
package app.viewmodel

import app.repository.CustomMenuCoroutine

suspend fun MenuSecondaryMenuFetch(viewModel: MenuViewModel,  language: String, currency: String){
    viewModel.secondaryMenu.value = viewModel.repository.safeApiCall(CustomMenuCoroutine(repository = viewModel.repository, lang = language, currencyCode = currency, forHomeScreen = false))
}
