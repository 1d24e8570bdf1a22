/*
 * Tells callers whether the posts need fetching again, and keeps the last fetch time under
 * "fetched_at" in private preferences. A call that reports expiry also records the current time,
 * so the same call both checks and stamps.
 */
package network

import android.content.Context

/**
 * How fresh the mirrored posts are. The time of the last fetch is kept in SharedPreferences; the
 * posts expire [LIFETIME_MILLIS] after it.
 */
class PostsCache(context: Context) {
    private val prefs = context.getSharedPreferences("POSTS_CACHE", Context.MODE_PRIVATE)

    /** True when the posts are missing or expired; the caller then fetches them, so a new period starts now. */
    fun isExpired(): Boolean {
        val now = System.currentTimeMillis()
        // With no stored time, the default 0 makes any clock reading look expired. Fetched at t, a
        // call at t + 10 minutes returns false; at t + 15 minutes the difference equals
        // LIFETIME_MILLIS and the period is over.
        if (now - prefs.getLong("fetched_at", 0L) < LIFETIME_MILLIS) return false
        // The time is stamped before returning, so only the first caller in a period is told to
        // fetch; later calls see the new time.
        prefs.edit().putLong("fetched_at", now).apply()
        return true
    }

    companion object {
        const val LIFETIME_MILLIS = 15 * 60 * 1000L
    }
}
