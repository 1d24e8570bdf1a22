@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.mlkit_translate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

/**
 * Outlined by R8 from MoreBarContent (no ML Kit code): applies a node's modifier, then opens its content
 * group and the group of the layout inside it.
 */
internal object a_2 {
    fun h(
        changed: Int,
        content: @Composable SkippableUpdater<ComposeUiNode>.() -> Unit,
        updater: SkippableUpdater<ComposeUiNode>,
        composer: Composer,
        key: Int,
        innerKey: Int
    ) {
        e2.x_2.c(changed, content, updater, composer, key)
        composer.startReplaceableGroup(innerKey)
    }
}
