/*
 * Loads the filter list for a language and stores the safeApiCall result in filterList.
 */
package app.viewmodel

import app.repository.FilterListCoroutine

suspend fun ProductFilterListFetch(viewModel: ProductListViewModel, language: String){
    viewModel.filterList.value = viewModel.repository.safeApiCall { FilterListCoroutine(repository = viewModel.repository, key = language)() }
}
