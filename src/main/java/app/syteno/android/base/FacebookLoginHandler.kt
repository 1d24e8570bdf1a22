/*
 * A one-method callback that receives the FacebookLogin of a sign-in; BaseActivity implements it.
 */
package app.syteno.android.base

import app.syteno.android.network.models.facebook.FacebookLogin

/** Receives the profile of a finished Facebook sign-in (see base.FacebookLoginCallback). */
interface FacebookLoginHandler {
    fun onFacebookLogin(login: FacebookLogin)
}
