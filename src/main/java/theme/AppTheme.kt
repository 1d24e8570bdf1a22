/*
 * Holds only the Mode enum that the colour functions compare themeMode against.
 */
package theme

object AppTheme {
    enum class Mode { DARK, LIGHT }
}
