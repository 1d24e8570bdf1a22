package utils

import java.text.SimpleDateFormat
import java.util.Locale

object ProductUtils {
    /** A server date ("2024-03-05T10:20:30") in the given pattern; a date that does not parse is given back as it came. */
    fun formatDate(date: String?, pattern: String): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date)
            SimpleDateFormat(pattern, Locale.getDefault()).format(parsed!!)
        } catch (e: Exception) {
            date
        }
    }
}
