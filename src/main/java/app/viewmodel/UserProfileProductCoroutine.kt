/*
 * Loads a user profile by token and user id and stores the safeApiCall result in the product
 * details view model's userProfile.
 */
package app.viewmodel

class UserProfileProductCoroutine(
    private val viewModel: ProductDetailsViewModel,
    private val token: String,
    private val userId: String
) {
    suspend operator fun invoke() {
        viewModel.userProfile.value = viewModel.repository.safeApiCall {
            viewModel.repository.getUserProfile(
                token = token,
                userId = userId
            )
        }
    }
}
