/*
 * Each call looks up the named preferences again; within a process the platform returns the same
 * cached instance for a name.
 */
package utils

import android.content.Context

/** The app's shared-preferences reads and writes of one string. */
object SharedPrefs {
    /** The stored string, or the default when none is stored. */
    fun getString(context: Context, name: String, mode: Int, key: String, default: String): String =
        context.getSharedPreferences(name, mode).getString(key, default) ?: default

    fun putString(context: Context, name: String, mode: Int, key: String, value: String) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after already sees the value.
        context.getSharedPreferences(name, mode).edit().putString(key, value).apply()
    }
}
