/*
 * Composes one square tile of the More sheet's lazy grid for the entry at index. Each colour comes
 * as a selected and unselected pair, chosen by comparing owner.selectedIndex with index. The
 * choice is written into a shared Ref holder and read back while building the modifiers and Text,
 * so every write must come before its read within the same call. iconSize and textStyleState are
 * shared holders as well, and they are only read here. A tap passes the owner, index and items to
 * ItemSelectAction, and the title is swapped for its translation through TextResolver.
 */
package app.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter as rememberUrlPainter

import kotlin.jvm.internal.Ref

import debug.DebugLog

import model.ItemData

import text.TextResolver

import utils.ColorMatch

/**
 * Draws one grid tile. The Ref holders are shared by every tile, so each call overwrites them and
 * reads them back before returning.
 */
internal class MoreGridItems(
    private val titleColorState: Ref.LongRef,
    private val owner: MoreBottomSheetFragment,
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
    private val items: List<ItemData>,
    private val shape: Shape,
    private val iconSize: Ref.FloatRef,
    private val textStyleState: Ref.ObjectRef<TextStyle>
) : @Composable (LazyGridItemScope, Int) -> Unit {

    /**
     * Colours are Long values turned into Color through toULong, so they must hold Compose's
     * packed Color value rather than a plain ARGB int. With owner.selectedIndex 2, the tile at
     * index 2 takes all four selected values and every other tile takes the unselected ones.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // A selectedIndex matching no item, such as -1, leaves every tile unselected.
        val titleColor =
            if (owner.selectedIndex == index) selectedTitleColor else unselectedTitleColor
        // This holder is read below as the title text colour.
        titleColorState.element = titleColor

        // Border, background and title all use the same index test, so a tile's outline and fill
        // always switch together with its title colour.
        val borderColor =
            if (owner.selectedIndex == index) selectedBorderColor else unselectedBorderColor
        // This holder is read below as the 1 dp border colour.
        borderColorState.element = borderColor

        val tileBackground = if (owner.selectedIndex == index) selectedBackground else unselectedBackground
        // This holder is read below as the background brush; both choices are non-null, which the
        // later !! depends on.
        backgroundState.element = tileBackground

        // The content colour is read back straight away, and it is used only to build the icon's
        // tint.
        val contentColor =
            if (owner.selectedIndex == index) selectedContentColor else unselectedContentColor
        contentColorState.element = contentColor

        // Tint only when the icon colour equals its default. SrcIn keeps the image's alpha as the
        // shape and fills it with the content colour. Null keeps the image's own colours.
        if (ColorMatch.isSame(items[index].iconColor, items[index].defaultIconColor)) iconState.element =
            ColorFilter.tint(Color(contentColorState.element.toULong()), BlendMode.SrcIn) else iconState.element =
            null

        // The aspect ratio of 1 makes the tile square. Clipping before clickable keeps the ripple
        // inside the shape.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .aspectRatio(1f)
                .border(1.dp, Color(borderColorState.element.toULong()), shape)
                .background(backgroundState.element!!, shape)
                .clip(shape)
                .clickable(onClick = ItemSelectAction(owner, index, items)),
            contentAlignment = Alignment.TopStart
        ) {
            // The column fills the tile, so the box's TopStart alignment has no visible effect.
            // The centring comes from the column's own arrangement and alignment, inside 5 dp of
            // padding.
            Column(
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // moreBottomBar must be non-null here. Otherwise the !! throws during composition.
                if (owner.moreBottomBar!!.showIcon && items[index].imageUrl != null) {

                    // A URL ending in "/" draws neither the image nor its spacer.
                    if (!items[index].imageUrl!!.endsWith("/")) {
                        // This runs on every composition of the tile, so each recomposition logs
                        // the URL again.
                        DebugLog.log("Base Library", "Image Url---- " + items[index].imageUrl!! + "------")

                        // iconSize.element sets the image size in dp.
                        Image(
                            painter = rememberUrlPainter(items[index].imageUrl!!),
                            contentDescription = "",
                            modifier = Modifier
                                .size(iconSize.element.dp)
                                .padding(5.dp),
                            colorFilter = iconState.element
                        )

                        // This 6 dp gap stays even when showText is off, which leaves empty space
                        // under the image.
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }

                // showText is checked on its own. If the icon is hidden or its URL ends in "/",
                // and showText is off, the tile is an empty bordered square that still takes taps.
                if (owner.moreBottomBar!!.showText) {

                    // Starts with the untranslated title. The setter handed to translate writes
                    // into this state.
                    val textState = remember { mutableStateOf(items[index].title.toString()) }
                    // Keying remember on textState keeps one setter instance across
                    // recompositions.
                    TextResolver.resolve(
                        items[index].title.toString(),
                        remember(textState) { TranslationStateSetter(textState) }
                    )

                    // Long titles are cut to one line with an ellipsis.
                    Text(
                        text = textState.value,
                        modifier = Modifier
                            .padding(1.dp),
                        color = Color(titleColorState.element.toULong()),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyleState.element,
                    )
                }
            }
        }
    }
}
