package app.syteno.android.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.syteno.android.network.models.facebook.FacebookLogin
import base.BaseRepository

/** Receives the profile of a Facebook sign-in (FacebookLoginCallback hands it over). */
interface LoginHandler {
    fun onFacebookLogin(data: FacebookLogin)
}

/** Base for activities; FacebookLoginCallback reports to its loginHandler. */
abstract class BaseActivity<VM : ViewModel, B : ViewBinding, R : BaseRepository> : AppCompatActivity() {
    var loginHandler: LoginHandler? = null
}
