/*
 * Account calls on ApiService, each with headers from createHeaders; only the profile call passes
 * a token.
 */
package app.repository

import app.syteno.android.network.models.userProfile.UserProfileData
import base.BaseRepository
import network.ApiService

/**
 * Log in, registration and the logged-in profile. api is public so LoginAuthCookiesCall can reach it.
 */
class AccountRepository(val api: ApiService) : BaseRepository() {

    suspend fun performLogin(email: String, credentials: HashMap<String, String>) =
        api.performLogin(email, createHeaders(), credentials)

    suspend fun registerUser(username: String, email: String, password: String) = api.registerUser(
        "register", createHeaders(), hashMapOf("username" to username, "email" to email, "password" to password)
    )

    /** Logs in with email and password, then reads that user's profile with the token given. */
    suspend fun getUserProfile(email: String, password: String): UserProfileData {
        // The profile call is made only after login returns. The email goes as its own argument,
        // the map carries only the password, and a missing token becomes "".
        val login = performLogin(email, hashMapOf("password" to password))
        return api.getUserProfile("customers/me", createHeaders(login.token ?: ""))
    }
}
