/*
 * Single-method callback for authentication failures reported by the post list.
 */
package callbacks

/** Told by the post list when the server refuses the app's credentials. */
interface PostComposeCallback {
    fun onAuthError()
}
