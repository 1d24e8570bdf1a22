/*
 * Runs the login request for an email and credential map through the repository's safeApiCall and
 * stores the outcome in loginResult.
 */
package app.viewmodel

class PerformLoginCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val credentials: HashMap<String, String>
) {
    suspend operator fun invoke() {
        viewModel.loginResult.value = viewModel.repository.safeApiCall {
            viewModel.repository.performLogin(
                email = email,
                credentials = credentials
            )
        }
    }
}
