/*
 * Shows a title in the detail view's title style, inside the detail view's content padding and
 * placed horizontally by the given alignment. The text starts as given. TextResolver.resolve
 * receives a TextStateUpdater bound to the remembered state, so any string passed to that updater
 * replaces the shown text and triggers recomposition.
 */
package app.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import text.TextResolver
import com.appmysite.baselibrary.custompages.AMSPageDetailView

class PageTitleText(
    private val detailView: AMSPageDetailView,
    private val text: String,
    private val alignment: BiasAlignment.Horizontal,
    private val textAlign: TextAlign
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = detailView.contentPaddingStart,
                    top = detailView.contentPaddingTop,
                    end = detailView.contentPaddingEnd,
                    bottom = detailView.contentPaddingBottom
                )
        ) {
            // remember keeps the first text it sees; a later, different text argument does not
            // reset it.
            val displayText = remember { mutableStateOf(text) }
            val onTextChanged = remember(displayText) { TextStateUpdater(displayText) }
            // resolve is called again on every recomposition of this Column.
            TextResolver.resolve(text, onTextChanged)

            Text(
                text = displayText.value,
                modifier = Modifier.wrapContentWidth().align(alignment),
                textAlign = textAlign,
                style = detailView.titleTextStyle
            )
        }
    }
}
