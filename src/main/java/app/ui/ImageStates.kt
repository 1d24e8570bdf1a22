package app.ui

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.syteno.android.R

/** Drawable shown where an image failed to load. */
fun errorImageRes(): Int = R.drawable.ic_image_error

/** Grey block drawn in place of an image that is still loading. */
fun Modifier.loadingPlaceholder(): Modifier = this.background(Color(0xFFD1D1D6))
