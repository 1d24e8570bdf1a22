package app.theme

import androidx.compose.ui.graphics.Color

/** Background behind images while they load. */
val ImageBackgroundColor = Color(0xFFE5E5EA)
