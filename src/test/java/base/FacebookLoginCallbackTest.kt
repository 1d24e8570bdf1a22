/*
 * Registers a Graph profile for a token in GraphRequest.profiles, passes a LoginResult with that
 * token to FacebookLoginCallback, and checks what the hosting BaseActivity then holds in
 * facebookLogin. When the profile has them, that is the e-mail, name, id and token; when it lacks
 * an e-mail, the e-mail is null while the name and id are still set.
 */
package base

import android.os.Looper.getMainLooper
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.syteno.android.base.BaseActivity
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FacebookLoginCallbackTest {
    /**
     * Fixes BaseActivity's type arguments so Robolectric has a concrete activity class to build.
     */
    class SignInActivity : BaseActivity<ViewModel, ViewBinding, BaseRepository>()

    private fun signIn(token: String, profile: String): SignInActivity {
        GraphRequest.profiles[token] = JSONObject(profile)
        val activity = Robolectric.buildActivity(SignInActivity::class.java).get()
        FacebookLoginCallback(activity).onSuccess(LoginResult(AccessToken(token)))
        /**
         * GraphRequest posts its answer to the main looper, so the looper is idled before
         * facebookLogin is read.
         */
        shadowOf(getMainLooper()).idle()
        return activity
    }

    @Test fun profileReachesTheActivity() {
        val login = signIn("fb1", """{"id":"77","name":"Ann Lee","email":"ann@example.com"}""").facebookLogin!!
        assertEquals(listOf("ann@example.com", "Ann Lee", "77", "fb1"), listOf(login.email, login.username, login.id, login.token))
    }

    @Test fun profileWithoutEmailStillLogsIn() {
        val login = signIn("fb2", """{"id":"78","name":"No Mail"}""").facebookLogin!!
        assertEquals(listOf(null, "No Mail", "78"), listOf(login.email, login.username, login.id))
    }
}
