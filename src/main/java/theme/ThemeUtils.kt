/*
 * Product-card colours plus two helpers: the placeholder drawable comes from placeholder(), and
 * parseColor falls back to the theme pair whenever cssColor returns null, as it does for an empty
 * or unreadable value.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Colours and the placeholder of the product cards. */
object ThemeUtils {
    val inStockColor = Color(0xFF2E7D32)
    val outOfStockColor = Color(0xFFC62828)
    val discountBackgroundColor = Color(0xFFFB8C00)
    val discountTextColor = Color(0xFFFFFFFF)

    fun placeholderImage(): Int = placeholder()

    /** The colour written in [value] ("#RRGGBB", "#AARRGGBB" or a name); else [dark] in dark mode and [light] otherwise. */
    fun parseColor(dark: Color, light: Color, value: String): Color =
        cssColor(value) ?: if (themeMode == AppTheme.Mode.DARK) dark else light
}
