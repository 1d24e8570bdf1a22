/*
 * Callback through which the admin app paging source reports refused tokens.
 */
package app.viewmodel

/** Told by the admin's app list when the server refuses the bearer token. */
interface AdminLogoutListener {
    fun onAuthError()
}
