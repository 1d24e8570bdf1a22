/*
 * Fixed product-row colours; the dark icon and cart-text values equal textColorTheme, and the
 * light ones equal textFontColorDefault.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Colours of the product rows. */
object ThemeColors {
    val saleBackground = Color(0xFFFFFFFF)
    val primaryText = Color(0xFF1C1C1E)
    val secondaryText = Color(0xFF8E8E93)
    val iconDark = Color(0xFFF2F2F7)
    val iconLight = Color(0xFF1C1C1E)
    val cartTextDark = Color(0xFFF2F2F7)
    val cartTextLight = Color(0xFF1C1C1E)

    /** The app's theme mode. */
    val currentMode: AppTheme.Mode
        get() = themeMode
}
