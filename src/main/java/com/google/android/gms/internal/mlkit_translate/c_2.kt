@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.mlkit_translate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * Outlined by R8 from MoreBarContent (no ML Kit code): sets a node's measure policy and composition locals,
 * then tells whether the node is new.
 */
internal object c_2 {
    fun i(
        composer: Composer,
        policy: MeasurePolicy,
        setPolicy: ComposeUiNode.(MeasurePolicy) -> Unit,
        updaterComposer: Composer,
        locals: CompositionLocalMap,
        setLocals: ComposeUiNode.(CompositionLocalMap) -> Unit
    ): Boolean {
        Updater<ComposeUiNode>(composer).set(policy, setPolicy)
        Updater<ComposeUiNode>(updaterComposer).set(locals, setLocals)
        return composer.inserting
    }
}
