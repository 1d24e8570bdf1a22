@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c0

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** Outlined by R8 from the layouts of MoreBarContent: stores a node's key hash and hands it to the node. */
internal object t1_2 {
    fun d(hash: Int, composer: Composer, value: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
