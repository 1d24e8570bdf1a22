/*
 * A generic activity base that also receives Facebook sign-ins: by default it routes them to
 * itself and keeps only the latest one in facebookLogin.
 */
package app.syteno.android.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.syteno.android.network.models.facebook.FacebookLogin
import base.BaseRepository

/**
 * Base of the app's activities, typed like BaseFragment. The activity handles its own Facebook
 * sign-ins: it is its loginHandler and keeps the last sign-in handed to it.
 */
abstract class BaseActivity<VM : ViewModel, B : ViewBinding, R : BaseRepository> : AppCompatActivity(),
    FacebookLoginHandler {
    /**
     * This defaults to the activity itself; it is public and may be reassigned or set to null.
     */
    var loginHandler: FacebookLoginHandler? = this
    var facebookLogin: FacebookLogin? = null

    override fun onFacebookLogin(login: FacebookLogin) {
        facebookLogin = login
    }
}
