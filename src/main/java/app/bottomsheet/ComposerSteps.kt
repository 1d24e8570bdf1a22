/*
 * Emits a layout node by hand on the Composer, and the file-level Suppress lets it use Compose's
 * internal APIs such as ComposableLambda. A caller sets the node's measure policy and locals,
 * learns whether the node is new, stores the key hash, runs the modifier lambda and opens the
 * groups, and finally calls closeBox. Groups and the node must be opened and closed in matching
 * order, or the Composer's groups go out of step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** Composer steps shared by the layouts of MoreBarContent. */
internal object ComposerSteps {
    /** Stores a node's key hash and hands it to the node. */
    fun setKeyHash(hash: Int, composer: Composer, value: Int, block: ComposeUiNode.(Int) -> Unit) {
        // The hash is recorded in the current slot, then apply schedules block to run on the node
        // with value when the changes are applied.
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }

    /** Sets a node's measure policy and composition locals, then tells whether the node is new. */
    fun setPolicyAndLocals(
        composer: Composer,
        policy: MeasurePolicy,
        setPolicy: ComposeUiNode.(MeasurePolicy) -> Unit,
        updaterComposer: Composer,
        locals: CompositionLocalMap,
        setLocals: ComposeUiNode.(CompositionLocalMap) -> Unit
    ): Boolean {
        // Updater.set calls the setter only while inserting or when the value differs from the
        // remembered one, so an unchanged policy or locals map causes no node update.
        Updater<ComposeUiNode>(composer).set(policy, setPolicy)
        Updater<ComposeUiNode>(updaterComposer).set(locals, setLocals)
        return composer.inserting
    }

    /** Applies a node's modifier, then opens its content group. */
    fun openContent(
        changed: Int,
        content: @Composable SkippableUpdater<ComposeUiNode>.() -> Unit,
        updater: SkippableUpdater<ComposeUiNode>,
        composer: Composer,
        key: Int
    ) {
        (content as ComposableLambda).invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Applies a node's modifier, then opens its content group and the group of the layout inside it. */
    fun openContentAndLayout(
        changed: Int,
        content: @Composable SkippableUpdater<ComposeUiNode>.() -> Unit,
        updater: SkippableUpdater<ComposeUiNode>,
        composer: Composer,
        key: Int,
        innerKey: Int
    ) {
        openContent(changed, content, updater, composer, key)
        composer.startReplaceableGroup(innerKey)
    }

    /** Closes a Box, its node and its groups. */
    fun closeBox(composer: Composer) {
        // Ends the innermost group first, then the node, then the two outer groups, which is the
        // reverse of the order in which they were opened.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
