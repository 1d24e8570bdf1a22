/*
 * Draws a detail page's header image, loaded by Coil from imageUrl, inside the detail view's
 * content padding. The image is sized to a fixed aspect ratio and clipped to the given shape. The
 * painter's load state picks the final modifier: a loading placeholder while loading, and the
 * detail view's back colour in every other state. cropImage chooses between crop and fit scaling.
 */
package app.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ImageBackgroundColor
import app.ui.errorImageRes
import app.ui.loadingPlaceholder
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.appmysite.baselibrary.custompages.AMSPageDetailView

/**
 * Detail header image. imageUrl is passed as the Coil model, and the shape sets both its
 * background and its clip.
 */
class PageDetailHeader(
    private val aspectRatio: Float,
    private val shape: Shape,
    private val detailView: AMSPageDetailView,
    val imageUrl: String,
    private val cropImage: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The error resource is shown when loading imageUrl fails.
        val painter = rememberAsyncImagePainter(
            model = imageUrl,
            error = painterResource(errorImageRes())
        )

        // Padding starts the chain, so it sits outside the background and the clip, and only the
        // inset box is coloured and clipped.
        val paddingModifier = Modifier.padding(
            start = detailView.contentPaddingStart,
            top = detailView.contentPaddingTop,
            end = detailView.contentPaddingEnd,
            bottom = detailView.contentPaddingBottom
        )

        // aspectRatio derives the height from the width left after padding; for example, a 300dp
        // wide inset with aspectRatio 1.5 gives a 200dp tall image.
        val imageModifier = paddingModifier
            .background(ImageBackgroundColor, shape)
            .aspectRatio(aspectRatio)
            .clip(shape)

        // Each branch yields its last expression. Loading gives the placeholder on top of
        // imageModifier, while Success and all other states, such as error or empty, put
        // detailView.backColor behind the image.
        val stateModifier = when {
            painter.state is AsyncImagePainter.State.Loading -> {
                imageModifier.background(ImageBackgroundColor, shape)
                imageModifier.loadingPlaceholder()
            }
            painter.state is AsyncImagePainter.State.Success -> {
                imageModifier.padding(0.dp)
                imageModifier.background(detailView.backColor, shape)
            }
            else -> {
                imageModifier.padding(0.dp)
                imageModifier.background(detailView.backColor, shape)
            }
        }

        Image(
            painter = painter,
            contentDescription = "",
            modifier = stateModifier,
            contentScale = if (cropImage) ContentScale.Crop else ContentScale.Fit
        )
    }
}
