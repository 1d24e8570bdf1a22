/*
 * Holds the app's single Compose font family, built from R.font.regular.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.syteno.android.R

object AppFonts {
    val regular: FontFamily = FontFamily(Font(R.font.regular))
}
