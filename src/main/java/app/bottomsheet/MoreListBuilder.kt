package app.bottomsheet

import androidx.compose.foundation.lazy.LazyListScope as d0_2
import androidx.compose.ui.graphics.ColorFilter as x_2
import kotlin.jvm.internal.Ref
import model.ItemData as MoreItem

class MoreListBuilder(
    val listColor: Long,
    val secondaryColor: Long,
    val dividerColor: Long,
    val backgroundColor: Long,
    val fragment: MoreBottomSheetFragment,
    val items: List<MoreItem>,
    val titleStyle: Ref.LongRef,
    val captionStyle: Ref.LongRef,
    val itemContent: Ref.ObjectRef<x_2?>
) : Function1<d0_2, Unit> {
    /**
     * Called with the lazy column scope whenever that column's content is built.
     */
    override fun invoke(lazyColumn: d0_2) {
        val itemRenderer = JavascriptItemContent(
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
        // Adds one lazy-column entry per item, all drawn by the same JavascriptItemContent. An empty list
        // adds nothing.
        lazyColumn.items(items.size, null) { itemRenderer(this, it) }
    }
}
