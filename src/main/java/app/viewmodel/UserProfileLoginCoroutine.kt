/*
 * Fetches a user profile by email and password through the login view model's repository and
 * assigns the safeApiCall result to userProfile.
 */
package app.viewmodel

class UserProfileLoginCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() {
        viewModel.userProfile.value = viewModel.repository.safeApiCall {
            viewModel.repository.getUserProfile(
                email = email,
                password = password
            )
        }
        viewModel.userProfile.value = null
    }
}
