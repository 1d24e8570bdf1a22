/*
 * Composes one button for a content item on the page-detail view. Padding and text style come from
 * detailView, while the brush and the text-colour holder come from the caller. The displayed title
 * starts raw and switches when TextResolver reports a localized form through TextStateUpdater.
 */
package app.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import text.TextResolver
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import kotlin.jvm.internal.Ref

/**
 * Tappable, rounded box holding a localized title. Tapping it runs PageDetailOpen for this
 * item.
 */
class PageDetailButton(
    private val detailView: AMSPageDetailView,
    private val backgroundBrush: Brush,
    private val item: ContentItem,
    private val title: String,
    private val textColor: Ref.LongRef
) : @Composable () -> Unit {
    /**
     * textColor is a plain holder rather than state, so a new value shows only after this
     * recomposes. It must hold a packed Color value for the toULong conversion.
     */
    @Composable
    override fun invoke() {
        // Padding comes first, so the content padding lies outside both the rounded background and
        // the tappable area. RoundedCornerShape(6) takes a percentage of the smaller side: a
        // button 40 dp tall gets corners of about 2.4 dp.
        Box(
            modifier = Modifier
                .padding(
                    start = detailView.contentPaddingStart,
                    top = detailView.contentPaddingTop,
                    end = detailView.contentPaddingEnd,
                    bottom = detailView.contentPaddingBottom
                )
                .background(backgroundBrush, RoundedCornerShape(6))
                .clickable(onClick = PageDetailOpen(detailView, item))
        ) {
            // This starts as the raw title and is later replaced by the localized text. It is not
            // keyed on title, so a new title is not picked up after the first composition.
            val displayText = remember { mutableStateOf(title) }
            // The updater is keyed on the state object, so it survives recomposition and always
            // writes to the same state.
            val onTextChanged = remember(displayText) { TextStateUpdater(displayText) }
            // Runs on every recomposition. The callback writes into displayText, which recomposes
            // the Text.
            TextResolver.resolve(title, onTextChanged)

            // The text is padded 11dp vertically inside the box, on top of the box's own content
            // padding.
            Text(
                text = displayText.value,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        start = detailView.contentPaddingStart,
                        top = 11.dp,
                        end = detailView.contentPaddingEnd,
                        bottom = 11.dp
                    ),
                color = Color(textColor.element.toULong()),
                style = detailView.itemTextStyle
            )
        }
    }
}
