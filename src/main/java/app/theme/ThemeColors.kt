/*
 * Keeps the theme's fixed colours as packed Long values and picks one per call: a colour string
 * from settings always wins, otherwise the current mode's dark or light default.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The theme's colours in Compose's packed form (`Color.value` as a Long), and the choice between a dark
 * default, a light default and a colour the settings give.
 */
object ThemeColors {
    /**
     * Read on every resolveColor call, so changing it affects only colours resolved afterwards.
     */
    var themeMode: AppSettings.ThemeMode = AppSettings.ThemeMode.LIGHT

    val darkRootBackground = packed(Color(0xFF121212))
    val lightRootBackground = packed(Color(0xFFFFFFFF))
    val darkSurface = packed(Color(0xFF1E1E1E))
    val lightSurface = packed(Color(0xFFFFFFFF))
    val lightGray = packed(Color(0xFFF2F2F2))
    val darkSecondary = packed(Color(0xFF9E9E9E))
    val darkIcon = packed(Color(0xFFE0E0E0))
    val lightIcon = packed(Color(0xFF333333))
    val lightText = packed(Color(0xFF1A1A1A))
    val lightHandle = packed(Color(0xFFD6D6D6))

    /** The given colour ("#RRGGBB"/"#AARRGGBB"), or else the default of the current mode. */
    fun resolveColor(dark: Long, light: Long, color: String?): Long = when {
        // parseColor throws IllegalArgumentException for strings in neither hex form.
        color != null -> packed(Color(android.graphics.Color.parseColor(color)))
        themeMode == AppSettings.ThemeMode.DARK -> dark
        else -> light
    }

    fun resolveBackground(dark: Long, light: Long, color: String?): Long = resolveColor(dark, light, color)

    /**
     * Stores Color.value, the packed ULong, as a Long so that Color(value.toULong()) gives the
     * same colour back.
     */
    private fun packed(color: Color): Long = color.value.toLong()
}
