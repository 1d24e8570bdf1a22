/*
 * Builds Compose brushes from colours stored as packed Long values, like those in ThemeColors.
 */
package app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object Brushes {
    /** A one-colour brush of a colour in Compose's packed form. */
    fun solid(color: Long): Brush = SolidColor(Color(color.toULong()))
}
