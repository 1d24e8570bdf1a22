/*
 * The auth-cookie response: the cookie, its name and its expiration, all nullable strings.
 */
package app.syteno.android.network.models.authCookies

data class AuthCookiesData(
    val cookie: String? = null,
    val cookie_name: String? = null,
    val expiration: String? = null
)
