/*
 * The login response: token, user id, e-mail and display name, all nullable.
 */
package app.syteno.android.network.models.login

data class LoginData(
    val token: String? = null,
    val user_id: Int? = null,
    val user_email: String? = null,
    val user_display_name: String? = null
)
