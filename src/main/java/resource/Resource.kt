/*
 * Sealed, so a when over a Resource needs only the success and error branches. ResourceError is a
 * Resource<Nothing>, which the out variance lets stand for any Resource<T>.
 */
package resource

import app.syteno.android.network.response.ErrorBody

/**
 * The outcome of a server call: its data, or the error that BaseRepository.safeApiCall made of it.
 */
sealed class Resource<out T> {
    data class ResourceSuccess<out T>(val data: T) : Resource<T>()

    /**
     * A null errorCode makes authFailed false.
     */
    data class ResourceError(
        val handleCode: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?
    ) : Resource<Nothing>() {
        /** The server refused the request's credentials. */
        val authFailed: Boolean
            get() = errorCode == 401 || errorCode == 403
    }
}
