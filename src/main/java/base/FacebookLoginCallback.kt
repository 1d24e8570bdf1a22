package base

import android.os.Bundle
import app.syteno.android.base.BaseActivity
import app.syteno.android.network.models.facebook.FacebookLogin
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import debug.DebugLog
import org.json.JSONException
import org.json.JSONObject

/**
 * On a successful login, fetches the user's profile with a Graph "me" request made with the
 * returned access token.
 */
class FacebookLoginCallback(
    private val activity: BaseActivity<*, *, *>
) : FacebookCallback<LoginResult> {
    override fun onSuccess(loginResult: LoginResult) {
        DebugLog.log("LoginScreen","---onSuccess")
        val request = GraphRequest.newMeRequest(
            loginResult.accessToken,
            FacebookProfileCallback(loginResult, activity)
        )
        val parameters = Bundle()
        // Only these fields are requested. The profile callback needs id and name; the email is
        // absent when the user has none or did not grant it.
        parameters.putString("fields", "id, name, email")
        request.parameters = parameters
        // The profile arrives later in FacebookProfileCallback.onCompleted.
        request.executeAsync()
    }


    override fun onError(error: FacebookException) {
        DebugLog.log("LoginScreen","----onError: "+error.message)
    }

    override fun onCancel() {
        DebugLog.log("LoginScreen","---onCancel")
    }


    /** Reads the profile fields and hands the login data to the activity.  */
    class FacebookProfileCallback(
        private val loginResult: LoginResult,
        private val activity: BaseActivity<*, *, *>
    ) :
        GraphRequest.GraphJSONObjectCallback {
        override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
            try {
                // A null object sends nothing to the activity and reports no error.
                if (jsonObject != null) {
                    val name = jsonObject.getString("name")
                    val mail = jsonObject.optString("email", null)
                    val id = jsonObject.getString("id")
                    val login = FacebookLogin()
                    login.email = mail
                    login.username = name
                    login.id = id
                    login.token = loginResult.accessToken.token

                    // Skipped silently when the activity has no loginHandler.
                    activity.loginHandler?.onFacebookLogin(
                        login
                    )

                    DebugLog.log("fbResponseData",response.toString())
                }
            } catch (e: JSONException) {
                // A missing id or name ends here, and the handler is not called.
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }
}
