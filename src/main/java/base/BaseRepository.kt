/*
 * Wraps suspend network calls so that every outcome comes back as a Resource and no exception
 * escapes. safeApiCall runs the call on the IO dispatcher and turns HTTP errors, timeouts and
 * other failures into a ResourceError with different fields set. createHeaders builds the request
 * headers from AppSession on each call. The companion keeps one anonymous instance, so code that
 * has no subclass can still use safeApiCall and build user headers, and the top-level function
 * passes calls through to it.
 */
package base

import android.util.Log
import app.syteno.android.network.response.ErrorBody
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import debug.DebugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource
import retrofit2.HttpException
import session.AppSession
import java.net.SocketTimeoutException

abstract class BaseRepository {
    /**
     * The caller's block runs on Dispatchers.IO. Its value is wrapped in ResourceSuccess, and any
     * Throwable it throws becomes a ResourceError.
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                Resource.ResourceSuccess(apiCall())
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                Log.d("Some tag", Log.getStackTraceString(throwable.cause))
                when (throwable) {
                    is HttpException -> {
                        // A missing error body (the !!) and unparsable JSON both land in the catch
                        // and give an error with the HTTP code and no body.
                        try {
                            // Parse the error response body
                            val errorBody = Gson().fromJson(
                                throwable.response()
                                    ?.errorBody()!!
                                    .charStream(),
                                ErrorBody::class.java
                            )


                            // handleCode is false, and the HTTP status is set together with the
                            // parsed body.
                            Resource.ResourceError(
                                handleCode = false,
                                errorCode = throwable.code(),
                                errorBody = errorBody
                            )
                        } catch (e: Exception) {
                            DebugLog.log("----->",throwable.toString())
                            Resource.ResourceError(handleCode = false, errorCode = throwable.code(), errorBody = null)
                        }


                    }
                    is SocketTimeoutException -> {
                        // A timeout is the one case with handleCode true, and it carries neither a
                        // code nor a body.
                        Resource.ResourceError(handleCode = true, errorCode = null, errorBody = null)
                    }
                    else -> {
                        DebugLog.log("BaseRepository------>",throwable.toString())
                        // Any other failure gives an error with handleCode false and neither a
                        // code nor a body.
                        Resource.ResourceError(handleCode = false, errorCode = null, errorBody = null)
                    }
                }
            }
        }
    }

    /**
     * Authorization and client_id are added only for non-empty arguments. For example,
     * createHeaders("t") adds Authorization but not client_id.
     */
    fun createHeaders(authorizationToken: String = "", clientId: String = ""): HashMap<String, String> {
        val headers = HashMap<String, String>()

        headers.put("Content-Type", "application/json")
        headers.put("Accept", "application/json")
        headers.put("X-App-Device-Type", "Android")
        headers.put("X-App-Ver", "1.0.0")
        headers.put("X-App-Code-Ver", "2.1.17")
        // The session values are read on each call, so changes to AppSession show up in headers
        // built later.
        headers.put("UDID", AppSession.udid)
        headers.put("AmsClientID", AppSession.amsClientId)
        headers.put("AmsClientSecret", AppSession.amsClientSecret)
        if (AppSession.isDemo)
            headers.put("X-App-Demo-Token", "YOUR_DEMO_TOKEN")
        if (authorizationToken.isNotEmpty())
            headers.put("Authorization", authorizationToken)
        if (clientId.isNotEmpty())
            headers.put("client_id", clientId)

        return headers
    }

    /** A JSON answer read into the type the caller expects. */
    inline fun <reified T> parse(json: JsonElement): T = Gson().fromJson(json, object : TypeToken<T>() {}.type)

    companion object {
        // An anonymous subclass, needed because BaseRepository is abstract.
        private val shared = object : BaseRepository() {}

        suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> = shared.safeApiCall(apiCall)

        /** Headers of a call made for one user: the token as Authorization, the user id as client_id. */
        fun createUserHeaders(userId: String, token: String) = shared.createHeaders(token, userId)
    }

}

/**
 * Lets callers reach the shared instance without naming BaseRepository.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> = BaseRepository.safeApiCall(apiCall)
