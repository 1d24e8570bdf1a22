/*
 * Loads the home-screen custom menu (forHomeScreen true) for a language and currency, storing the
 * safeApiCall result in primaryMenu.
 */
package app.viewmodel

import app.repository.CustomMenuCoroutine

suspend fun MenuPrimaryMenuFetch(viewModel: MenuViewModel,  language: String, currency: String){
    viewModel.primaryMenu.value = viewModel.repository.safeApiCall(CustomMenuCoroutine(repository = viewModel.repository, lang = language, currencyCode = currency, forHomeScreen = true))
}
