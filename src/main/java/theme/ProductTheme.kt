/*
 * Picks colours and brushes for list rows, separators and themed elements from the global
 * themeMode. Dark mode always yields the fixed theme colour. Light mode reads the server's colour
 * strings through cssColor and falls back to a default when none parses. getThemeColor and
 * getThemeBrush build on elementColor and cssColor, so a change to cssColor changes every parsed
 * colour.
 */
package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.ui.errorImageRes
import utils.CssColor

/** Text colour of list rows for the current theme mode. */
fun primaryTextColor(): Color = pageTextColor()

/** Colour of the lines between list rows. */
fun separatorColor(): Color = if (themeMode == AppTheme.Mode.DARK) Color(0xFF38383A) else Color(0xFFE5E5EA)

/** Background of list rows. */
fun pageBackgroundColor(): Color = if (themeMode == AppTheme.Mode.DARK) Color(0xFF000000) else Color(0xFFFFFFFF)

/** Text colour used for elements in dark mode. */
val textColorTheme = Color(0xFFF2F2F7)

/** Background used for elements in dark mode. */
val bgColorTheme = darkBackgroundColor

/** Default colours of the category names and tiles in light mode. */
val textFontColorDefault = Color(0xFF1C1C1E)
val solidTextColorDefault = Color(0xFF1C1C1E)
val solidBgColorDefault = Color(0xFFF2F2F7)

/** Drawable shown for a missing or failed image. */
fun placeholder(): Int = errorImageRes()

/** A colour as written ("#RRGGBB", "#AARRGGBB" or a name), or null when it cannot be read. */
fun cssColor(value: String?): Color? =
    if (value.isNullOrEmpty()) null
    else try {
        // parseColor returns a packed ARGB int, which Compose's Color(Int) reads as such;
        // "#102030" gives 0xFF102030.
        Color(android.graphics.Color.parseColor(value))
    } catch (e: IllegalArgumentException) {
        // Unknown names and bad lengths throw IllegalArgumentException, and bad hex digits throw
        // its subclass NumberFormatException, so both end here as null.
        null
    }

/** An element's colour: [themeColor] in dark mode, else the object's colour, the plain colour, or [defaultColor]. */
fun elementColor(themeColor: Color, defaultColor: Color, objectColor: String?, plainColor: String?): Color =
    if (themeMode == AppTheme.Mode.DARK) themeColor
    else cssColor(objectColor) ?: cssColor(plainColor) ?: defaultColor

/** A background colour: [themeColor] in dark mode, else [color] or [defaultColor]. */
fun getThemeColor(themeColor: Color, defaultColor: Color, color: String?): Color =
    elementColor(themeColor, defaultColor, null, color)

/** A background brush: one colour, or a gradient over the colours given; [themeColor] in dark mode. */
fun getThemeBrush(themeColor: Color, defaultColor: Color, css: CssColor?): Brush {
    if (themeMode == AppTheme.Mode.DARK) return SolidColor(themeColor)
    // Unreadable entries are dropped rather than defaulted: ["#FF0000", "bogus", "#0000FF"] gives
    // two colours and so a gradient. A null css or a null list gives no colours.
    val colors = css?.colors?.mapNotNull { cssColor(it) }.orEmpty()
    return when (colors.size) {
        0 -> SolidColor(defaultColor)
        1 -> SolidColor(colors[0])
        else -> Brush.linearGradient(colors)
    }
}
