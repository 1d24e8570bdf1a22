/*
 * Sends a message to Android's log at debug level under tag.
 */
package debug

import android.util.Log

object DebugLog {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
