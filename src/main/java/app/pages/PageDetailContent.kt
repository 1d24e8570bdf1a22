/*
 * Shows page tags as '#'-prefixed rounded chips in a wrapping flow, padded by the view's four
 * padding values and coloured by the current theme mode. Each chip first shows the raw tag text,
 * then switches to whatever TextResolver reports back. Tapping a chip sends the tag's link and raw
 * text to the listener's openLink with false.
 */
package app.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import text.TextResolver
import model.PageItem
import theme.AppTheme
import theme.WrapLayout
import theme.pageTextColor
import theme.darkBackgroundColor
import theme.lightBackgroundColor
import theme.themeMode

class PageDetailContent(

    private val view: AMSPageDetailView,
    private val items: ArrayList<PageItem>

) : @Composable () -> Unit {


    @Composable
    override fun invoke() {

        // Only the bottom padding is applied here; the start, top and end paddings go on the inner
        // flow.
        Column(
            modifier = Modifier.padding(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = view.bottomPadding
            )
        ) {

            WrapLayout.Content(
                Modifier.padding(
                    start = view.startPadding,
                    top = view.topPadding,
                    end = view.endPadding,
                    bottom = 0.dp
                ),
                Alignment.Start,
                10.dp,
                10.dp
            ) {

                // The remember calls inside this loop are matched by their position, so each
                // chip's state follows its index in items rather than the tag itself.
                for (tag in items) {
                    // Starts from the raw text; the resolver callback overwrites it, which
                    // recomposes that chip.
                    var tagText by remember { mutableStateOf(tag.text) }

                    // Runs during every composition of this content, not inside an effect, so the
                    // tag is resolved again each time it recomposes.
                    TextResolver.resolve(tag.text ?: "") { resolvedText ->
                        tagText = resolvedText
                    }
                    // For a resolved text of Sale, the chip reads #Sale.
                    val chipText = "#$tagText"
                    Text(
                        chipText,
                        modifier = Modifier
                            .background(
                                if (themeMode == AppTheme.Mode.DARK) darkBackgroundColor else lightBackgroundColor,
                                RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = 15.dp, vertical = 5.dp)
                            .clickable {
                                // Sends the raw tag.text, not the resolved text shown on the chip.
                                view.listener?.openLink(
                                    tag.link ?: "",
                                    tag.text ?: "",
                                    false
                                )
                            },

                        color = pageTextColor(),
                        overflow = TextOverflow.Ellipsis,
                        style = view.textStyle,
                    )

                }

            }
        }

    }

}
