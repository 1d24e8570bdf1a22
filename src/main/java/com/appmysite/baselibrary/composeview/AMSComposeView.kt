/*
 * Compose-backed view whose only content is a full-size box filled with the current brush. The
 * brush is held as Compose state, so loadAMSCompose triggers recomposition and repaints the view.
 * Before any brush is set, the view draws nothing.
 */
package com.appmysite.baselibrary.composeview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.AbstractComposeView

/** A view that fills itself with a Compose brush (a colour or a gradient). */
class AMSComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {
    var brush by mutableStateOf<Brush?>(null)
        /**
         * Only loadAMSCompose can change it from outside the class.
         */
        private set

    fun loadAMSCompose(brush: Brush) {
        this.brush = brush
    }

    @Composable
    override fun Content() {
        brush?.let { Box(Modifier.fillMaxSize().background(it)) }
    }
}
