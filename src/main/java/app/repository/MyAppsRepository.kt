package app.repository

import base.BaseRepository
import network.ApiService
import session.AppSession
import java.util.HashMap

/**
 * Repository for the My Apps screen.
 */
class MyAppsRepository(
    val api: ApiService
) : BaseRepository() {

    companion object {
        /**
         * Headers for My Apps requests: bearer token from the session, API key,
         * JSON content type and device type.
         */
        fun buildHeaders(repository: MyAppsRepository): HashMap<String, Any> {
            // A new map is returned on each call, so callers may change it without affecting other
            // requests. The bearer value reads AppSession.authToken at that moment.
            return hashMapOf<String, Any>("Authorization" to "Bearer ${AppSession.authToken}",
                "key" to "YOUR_API_KEY",
                "Content-Type" to "application/json",
                "X-App-Device-Type" to "Android"
            )
        }
    }
}
