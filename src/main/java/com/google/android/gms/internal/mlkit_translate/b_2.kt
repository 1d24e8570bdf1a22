package com.google.android.gms.internal.mlkit_translate

import androidx.compose.runtime.Composer

/** Outlined by R8 from MoreBarContent (no ML Kit code): closes a Box, its node and its groups. */
internal object b_2 {
    fun f(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
