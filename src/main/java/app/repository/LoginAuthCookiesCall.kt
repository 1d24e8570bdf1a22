/*
 * A callable object for the auth-cookie request: each invoke sends headers built without a token
 * and a map holding the e-mail and password.
 */
package app.repository

/**
 * Asks the server for the auth cookies of the account with this e-mail and password.
 */
class LoginAuthCookiesCall(
    private val repository: AccountRepository,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() = repository.api.generateAuthCookies(
        repository.createHeaders(), hashMapOf("email" to email, "password" to password)
    )
}
