package theme

import androidx.compose.ui.graphics.Color

/** The app's current theme mode; dark or light colours are picked by it. */
var themeMode: AppTheme.Mode = AppTheme.Mode.LIGHT

/** Chip background in dark mode. */
val darkBackgroundColor = Color(0xFF2C2C2E)

/** Chip background in light mode. */
val lightBackgroundColor = Color(0xFFEFEFF4)

/** Text colour of the page chips for the current theme mode. */
fun pageTextColor(): Color =
    if (themeMode == AppTheme.Mode.DARK) Color(0xFFF2F2F7) else Color(0xFF1C1C1E)
