@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode

/** Outlined by R8 from the layouts of MoreBarContent: applies a node's modifier, then opens its content group. */
internal object x_2 {
    fun c(
        changed: Int,
        content: @Composable SkippableUpdater<ComposeUiNode>.() -> Unit,
        updater: SkippableUpdater<ComposeUiNode>,
        composer: Composer,
        key: Int
    ) {
        (content as ComposableLambda).invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }
}
