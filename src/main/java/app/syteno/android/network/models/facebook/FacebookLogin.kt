/*
 * A mutable holder that is filled field by field; all four fields start as null.
 */
package app.syteno.android.network.models.facebook

/** A Facebook sign-in: the profile's e-mail, name and id, and the access token. */
class FacebookLogin {
    var email: String? = null
    var username: String? = null
    var id: String? = null
    var token: String? = null
}
