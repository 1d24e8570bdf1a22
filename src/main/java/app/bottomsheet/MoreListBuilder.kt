/*
 * Builds the lazy list body: it bundles the colours, fragment, items and shared Ref holders into
 * one MoreListItems renderer and registers one list entry per item, each drawn by that renderer.
 */
package app.bottomsheet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.ColorFilter
import kotlin.jvm.internal.Ref
import model.ItemData as MoreItem

class MoreListBuilder(
    val selectedTitleColor: Long,
    val unselectedTitleColor: Long,
    val selectedIconTint: Long,
    val unselectedIconTint: Long,
    val fragment: MoreBottomSheetFragment,
    val items: List<MoreItem>,
    val titleColorState: Ref.LongRef,
    val iconTintState: Ref.LongRef,
    val iconFilterState: Ref.ObjectRef<ColorFilter?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val itemRenderer = MoreListItems(
            selectedTitleColor,
            unselectedTitleColor,
            selectedIconTint,
            unselectedIconTint,
            fragment,
            items,
            titleColorState,
            iconTintState,
            iconFilterState
        )
        // A null key leaves entries keyed by position; the renderer gets the item scope and the
        // index, from 0 to items.size - 1.
        lazyColumn.items(items.size, null) { itemRenderer(this, it) }
    }
}
