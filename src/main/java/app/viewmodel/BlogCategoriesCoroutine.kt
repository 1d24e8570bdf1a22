/*
 * Fetches blog categories with the given token and publishes the result to the category view
 * model's blogCategories LiveData.
 */
package app.viewmodel

class BlogCategoriesCoroutine(
    private val viewModel: CategoryViewModel,
    private val token: String
) {
    suspend operator fun invoke() {
        viewModel.blogCategories.value = viewModel.repository.safeApiCall {
            viewModel.repository.getBlogCategories(
                token = token
            )
        }
    }
}
