/*
 * Fetches custom categories with the given token and publishes the outcome to customCategories on
 * the category view model.
 */
package app.viewmodel

class CustomCategoriesCoroutine(
    private val viewModel: CategoryViewModel,
    private val token: String
) {
    suspend operator fun invoke() {
        viewModel.customCategories.value = viewModel.repository.safeApiCall {
            viewModel.repository.getCustomCategories(
                token = token
            )
        }
    }
}
