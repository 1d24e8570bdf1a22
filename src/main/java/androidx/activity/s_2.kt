package androidx.activity

import android.content.Context

/** The app's shared-preferences read: the stored string, or the default when none is stored. */
object s_2 {
    fun f(context: Context, name: String, mode: Int, key: String, default: String): String =
        context.getSharedPreferences(name, mode).getString(key, default) ?: default
}
