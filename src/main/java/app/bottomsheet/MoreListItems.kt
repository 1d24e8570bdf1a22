/*
 * Composes one row of the More sheet's lazy list for the entry at index: an optional 20 dp icon
 * followed by a one-line title, inside a clickable box that hands the tap to ItemClickAction.
 * Before picking colours it may set owner.selectedIndex to an entry flagged as default. The title
 * and icon-tint colours then follow the same selected-or-not test and pass through shared Ref
 * holders, which are written before they are read. The title is replaced by its translation
 * through TextResolver.
 */
package app.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter as rememberUrlPainter

import kotlin.jvm.internal.Ref

import model.ItemData

import text.TextResolver

import utils.ColorMatch

/**
 * Draws one list row.
 */
internal class MoreListItems(
    private val selectedTitleColor: Long,
    private val unselectedTitleColor: Long,
    private val selectedIconTint: Long,
    private val unselectedIconTint: Long,
    private val owner: MoreBottomSheetFragment,
    private val items: List<ItemData>,
    private val titleColorState: Ref.LongRef,
    private val iconTintState: Ref.LongRef,
    private val iconFilterState: Ref.ObjectRef<ColorFilter?>
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Writes selectedIndex during composition. Rows composed earlier in this pass have already
     * picked their colours.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // Nothing chosen yet: take the item flagged as default
        if (owner.selectedIndex == -1 && items[index].defaultSelected == 1)
            // Only the first default-flagged row that is composed wins, because selectedIndex is
            // no longer -1 afterwards. A lazy list composes only rows near the viewport.
            owner.selectedIndex = index

        // This test sees any selectedIndex set just above, so the default row gets its selected
        // colours in the same call. For example, with selectedIndex -1 and row 3 flagged as
        // default, row 3 sets it to 3 and is drawn selected.
        val titleColor =
            if (owner.selectedIndex == index) selectedTitleColor else unselectedTitleColor
        // This holder is read below as the title text colour.
        titleColorState.element = titleColor

        // Colours are Long values read through toULong, so they must hold Compose's packed Color
        // value.
        val iconTint =
            if (owner.selectedIndex == index) selectedIconTint else unselectedIconTint
        // This holder supplies the icon tint colour below.
        iconTintState.element = iconTint

        // Tint only when the icon colour equals its default. Null keeps the image's own colours.
        if (ColorMatch.isSame(
                items[index].iconColor,
                items[index].defaultIconColor
            )
        ) iconFilterState.element =
            ColorFilter.tint(Color(iconTintState.element.toULong()), BlendMode.SrcIn) else iconFilterState.element =
            null

        // clickable comes before padding, so the 4 dp of padding is part of the tappable area.
        Box(
            modifier = Modifier
                .clickable(onClick = ItemClickAction(owner, index, items))
                .padding(4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The row fills the box with 8 dp of inner padding and lays out the icon and then the
            // title from the start edge, centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // With showIcon set, imageUrl must be non-null or the !! throws.
                if (owner.moreBottomBar!!.showIcon) {
                    // Fit scales the image to lie wholly within the 20 dp square without cropping.
                    // The filter taken from the holder either tints the image or leaves it as it
                    // is.
                    Image(
                        painter = rememberUrlPainter(items[index].imageUrl!!),
                        contentScale = ContentScale.Fit,
                        contentDescription = "Javascript",
                        modifier = Modifier
                            .size(20.dp),
                        colorFilter = iconFilterState.element,
                        alignment = Alignment.Center
                    )
                    // Padding of 9 dp on each side makes an 18 dp gap.
                    Spacer(modifier = Modifier.padding(9.dp))
                }

                // The title is shown whatever the icon setting is. With both settings off, the row
                // is only its padding, and it can still be tapped.
                if (owner.moreBottomBar!!.showText) {

                    // Starts with the untranslated title. The setter handed to translate writes
                    // into this state.
                    val textState = remember { mutableStateOf(items[index].title.toString()) }
                    // This is called on every composition. The setter writes the translated title
                    // into textState, which recomposes the Text.
                    TextResolver.resolve(
                        items[index].title.toString(),
                        remember(textState) { TranslationTextSetter(textState) }
                    )

                    // The style comes from owner.largeTextStyle rather than a shared holder.
                    Text(
                        text = textState.value,
                        modifier = Modifier,
                        color = Color(titleColorState.element.toULong()),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = owner.largeTextStyle,
                    )
                }
            }
        }
    }
}
