/*
 * Holds app-wide display state, a light or dark mode choice, and conversion of packed Compose
 * colours to Android colour ints.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object AppSettings {
    /** Height in pixels of the system status bar, kept free above the sheet. */
    var statusBarHeight: Float = 0f

    /** A colour in Compose's packed form as an Android ARGB int. */
    fun toColorInt(color: Long): Int = Color(color.toULong()).toArgb()

    enum class ThemeMode { LIGHT, DARK }
}
