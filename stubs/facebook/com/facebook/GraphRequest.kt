// Stand-in for the Facebook SDK, which cannot be had here: only what base/FacebookLoginCallback uses.
// It answers a me-request with the profile it holds for the access token (profiles), on the main thread.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphRequest private constructor(
    private val accessToken: AccessToken?,
    private val callback: GraphJSONObjectCallback?
) {
    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    var parameters: Bundle = Bundle()

    /** Answers with the requested fields of the token's profile, or null and an error for an unknown token. */
    fun executeAsync() {
        // Reads profiles instead of calling the Graph API as the SDK does; a null or unknown token
        // answers null with an error.
        val profile = accessToken?.let { profiles[it.token] }
        val fields = parameters.getString("fields")?.split(",")?.map { it.trim() }
        val answer = profile?.let { p ->
            JSONObject().apply { p.keys().forEach { k -> if (fields == null || k in fields) put(k, p.get(k)) } }
        }
        val response = GraphResponse(answer, if (answer == null) "Invalid OAuth access token" else null)
        Handler(Looper.getMainLooper()).post { callback?.onCompleted(answer, response) }
    }

    companion object {
        /** The Facebook profiles known to the stand-in, by access token. */
        val profiles = HashMap<String, JSONObject>()

        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) =
            GraphRequest(accessToken, callback)
    }
}
