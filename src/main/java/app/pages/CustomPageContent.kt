/*
 * Draws the given tags as single-line rounded chips in a wrapping flow, taking text style, text
 * colour and chip colour from the view. Tapping a chip hands its link and text to the view's
 * listener through openLink with false as the last argument; with no listener the tap does
 * nothing.
 */
package app.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.appmysite.baselibrary.custompages.AMSCustomPageView
import model.PageItem
import theme.WrapLayout

class CustomPageContent(
    private val items: ArrayList<PageItem>,
    private val view: AMSCustomPageView

) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        WrapLayout.Content(
            Modifier.padding(start = 10.dp, top = 13.dp, end = 10.dp, bottom = 15.dp),
            Alignment.Start,
            8.dp,
            8.dp
        ) {

            for (tag in items) {


                // The two spaces on each side widen the chip around the text. Padding sits after
                // background and before clickable, so the 2dp ring is drawn in the chip colour but
                // does not respond to taps. Long text is cut with an ellipsis on one line.
                Text(
                    text = "  ${tag.text}  ",
                    style = view.textStyle,
                    color = Color(view.textColor),
                    modifier = Modifier
                        .background(
                            Color(view.backgroundColor),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(2.dp)
                        .clickable {
                            // A null link or text is passed on as an empty string.
                            view.listener?.openLink(tag.link ?: "", tag.text ?: "", false)
                        },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

        }

    }

}
