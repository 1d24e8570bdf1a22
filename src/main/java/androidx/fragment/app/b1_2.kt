package androidx.fragment.app

import android.content.Context

/** The app's shared-preferences write of one string. */
object b1_2 {
    fun f(context: Context, name: String, mode: Int, key: String, value: String) {
        context.getSharedPreferences(name, mode).edit().putString(key, value).apply()
    }
}
