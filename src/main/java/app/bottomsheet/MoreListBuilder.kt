package app.bottomsheet

import d0.d0_2
import k1.x_2
import kotlin.jvm.internal.Ref
import y7.MoreItem

class MoreListBuilder(
    val listColor: Long,
    val secondaryColor: Long,
    val dividerColor: Long,
    val backgroundColor: Long,
    val fragment: MoreBottomSheetFragment,
    val items: List<MoreItem>,
    val titleStyle: Ref.LongRef,
    val captionStyle: Ref.LongRef,
    val itemContent: Ref.ObjectRef<x_2>
) : Function1<d0_2, Unit> {
    /**
     * Called with the lazy column scope whenever that column's content is built.
     */
    override fun invoke(lazyColumn: d0_2) {
        val itemRenderer = MoreListItems(
            listColor,
            secondaryColor,
            dividerColor,
            backgroundColor,
            fragment,
            items,
            titleStyle,
            captionStyle,
            itemContent
        )
        // Adds one lazy-column entry per item, all drawn by the same MoreListItems. An empty list
        // adds nothing.
        d0_2.d(lazyColumn, items.size, null, a1.a_2(-147352213, itemRenderer, true), 6)
    }
}
