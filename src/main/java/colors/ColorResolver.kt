/*
 * Bridge from Compose colours to View APIs; toArgb packs the colour channels into one Int.
 */
package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** A theme colour as the ARGB int that views take. */
object ColorResolver {
    fun resolve(color: Color): Int = color.toArgb()
}
