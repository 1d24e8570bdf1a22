/*
 * Fills a lazy grid with one cell per item, each drawn by MoreGridItems. The tile shape is picked
 * once per call from the owner's bottom bar setting, logged, then handed to every cell. All cells
 * get the same Ref holders for title, border, background, content, icon and text style, plus the
 * fixed selected and unselected values, so a write to one holder is seen by every cell.
 */
package app.bottomsheet

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

import kotlin.jvm.internal.Ref

import debug.DebugLog

import model.ItemData
import model.TileShapeKind

/**
 * The Ref arguments are mutable holders shared by reference, not copied values.
 */
internal class GridContent(
    private val owner: MoreBottomSheetFragment,
    private val items: List<ItemData>,
    private val titleColorState: Ref.LongRef,
    private val selectedTitleColor: Long,
    private val unselectedTitleColor: Long,
    private val borderColorState: Ref.LongRef,
    private val selectedBorderColor: Long,
    private val unselectedBorderColor: Long,
    private val backgroundState: Ref.ObjectRef<Brush?>,
    private val selectedBackground: Brush,
    private val unselectedBackground: Brush,
    private val contentColorState: Ref.LongRef,
    private val selectedContentColor: Long,
    private val unselectedContentColor: Long,
    private val iconState: Ref.ObjectRef<ColorFilter?>,
    private val iconSize: Ref.FloatRef,
    private val textStyleState: Ref.ObjectRef<TextStyle>
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // A missing view state or shape falls back to a circle
        val shape: Shape = when (owner.moreBottomBar?.tileShape) {
            // The Int argument is a percentage, so corners curve at 20 percent of the tile's
            // smaller side.
            TileShapeKind.ROUNDED_RECTANGLE -> RoundedCornerShape(20)
            TileShapeKind.SQUARE -> RectangleShape
            else -> CircleShape
        }

        DebugLog.log("Base Library", "Tile Shape---- $shape------")

        // An empty item list registers no cells; index runs from 0 to size minus 1.
        scope.items(count = items.size) { index ->

            MoreGridItems(
                titleColorState, owner, selectedTitleColor, unselectedTitleColor,
                borderColorState, selectedBorderColor, unselectedBorderColor,
                backgroundState, selectedBackground, unselectedBackground,
                contentColorState, selectedContentColor, unselectedContentColor,
                iconState, items, shape, iconSize, textStyleState
            ).invoke(this, index)
        }
    }
}
