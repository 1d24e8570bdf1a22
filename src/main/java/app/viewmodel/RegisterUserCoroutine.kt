/*
 * Registers a user through the login view model's repository and stores the result in
 * registerResult; the name argument is sent as the repository's username parameter.
 */
package app.viewmodel

class RegisterUserCoroutine(
    private val viewModel: LoginViewModel,
    private val name: String,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() {
        viewModel.registerResult.value = viewModel.repository.safeApiCall {
            viewModel.repository.registerUser(
                username = name,
                email = email,
                password = password
            )
        }
    }
}
