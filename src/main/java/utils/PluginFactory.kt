/*
 * Passes server text and style colours on to the app: text goes straight to TextResolver, and
 * style colours become hex strings that cssColor can parse.
 */
package utils

import app.syteno.android.network.models.asyncDashboard.ColorData
import text.TextResolver

/** Colours of a style object in a form Android reads ("#RRGGBB" / "#AARRGGBB"). */
data class CssColor(val colors: List<String>?)

object PluginFactory {
    /** Hands the (already decoded) text to the app's one text callback. */
    fun parseHtmlString(text: String, callback: (String) -> Unit) {
        TextResolver.resolve(text, callback)
    }

    /** The style's colours with CSS "rgb(...)"/"rgba(...)" rewritten as hex; hex colours stay. */
    fun ColorData?.toCssColor(): CssColor? = this?.let { data -> CssColor(data.colors?.map { cssToHex(it) }) }

    private fun cssToHex(css: String): String {
        // Anything that does not match as a whole, such as "#fff" or "red", is returned trimmed.
        val match = Regex("""rgba?\(\s*(\d+)\s*,\s*(\d+)\s*,\s*(\d+)\s*(?:,\s*([\d.]+)\s*)?\)""").matchEntire(css.trim())
            ?: return css.trim()
        val (r, g, b) = match.destructured
        // Alpha is the CSS fraction scaled and truncated: rgba(255, 0, 0, 0.5) gives 127 and so
        // "#7FFF0000". rgb(18, 52, 86) has no fourth group, so alpha is 255 and the result is
        // "#FF123456".
        val alpha = ((match.groupValues[4].toFloatOrNull() ?: 1f) * 255).toInt()
        return String.format("#%02X%02X%02X%02X", alpha, r.toInt(), g.toInt(), b.toInt())
    }
}
