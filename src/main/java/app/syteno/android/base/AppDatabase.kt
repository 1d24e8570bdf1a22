package app.syteno.android.base

import android.content.Context

// TEMP (start branch): stand-in so BaseFragment compiles before the local-store work lands; drop at merge for the real Room AppDatabase.
open class AppDatabase {
    companion object {
        fun getDBInstance(context: Context): AppDatabase = AppDatabase()
    }
}
