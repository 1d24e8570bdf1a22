/*
 * Renders one product as a horizontal card in Jetpack Compose: a fixed-width image column on the
 * left, a text column with name, rating, price and stock on the right, and a discount badge and
 * cart controls drawn over the outer box. ProductCardContent pairs a ListFilter with a
 * ProductCardContext. The context supplies colours, text styles, the derived rating, price, stock
 * and discount texts, and an optional actions object that receives clicks. Card-local Compose
 * state holds the cart quantity, the wish-list flag and the resolved description. Each quantity
 * change is reported through the actions object and then written back into the product's
 * selectedQuantity.
 */
package app.product.card

import android.text.Html
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.syteno.android.R
import coil.compose.rememberAsyncImagePainter
import debug.DebugLog
import text.TextResolver
import theme.ThemeUtils

/**
 * Keeps only the two constructor values; all per-card UI state is created with remember inside
 * renderContent, so it lives as long as the composition slot that calls it rather than as long as
 * this object.
 */
class ProductCardContent(
    /**
     * Product data.
     */
    val product: ListFilter,

    /**
     * Owning product card, holds the colours, text styles and actions.
     */
    val cardContext: ProductCardContext
) {
    /**
     * The operator lets composable code call an instance like a function, e.g.
     * ProductCardContent(item, ctx)(), which simply composes renderContent.
     */
    @Composable
    operator fun invoke() {
        renderContent()
    }

    /**
     * Draws the product card: image with wish list icon, description,
     * rating, price, stock state, discount badge and quantity controls.
     */
    @Composable
    fun renderContent() {
        // The haptic handle is read here, in composable scope, because the click lambdas below run
        // outside composition and cannot read CompositionLocals themselves.
        val haptic = LocalHapticFeedback.current
        val data = product
        val ratio = data.imageRatio
        // These defaults give a square image when no ratio is set. With "3:4" the image gets
        // aspectRatio 3/4 = 0.75, and with "16" (no colon) the height part falls back to "1",
        // giving 16.
        var widthRatio = "1"
        var heightRatio = "1"
        // The image aspect ratio is given as "width:height"
        if (!(ratio == null || ratio.length == 0)) {
            widthRatio = ratio.split(":")[0]
            heightRatio = ratio.split(":").getOrNull(1) ?: "1"
        }
        // Seeded once from data.cartQuantity and kept for the life of this composition. Every change
        // is mirrored into data.selectedQuantity.
        val quantity = remember { mutableStateOf(data.cartQuantity) }
        // Only the exact value "soft_corner" rounds the image corners; any other shape value,
        // including null, gives square corners, and the same radius is used for both the image
        // background and the image clip.
        val cornerRadius = if (data.imageShape == "soft_corner") 10.dp else 0.dp

        // The discount badge and cart controls below are siblings of the Row inside this Box, so
        // they are drawn on top of the card content. A tap that no inner clickable takes opens the
        // product through onProductClick, and with actions null a tap does nothing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardContext.backgroundColor)
                .padding(9.dp, 0.dp, 9.dp, 9.dp)
                .clip(RoundedCornerShape(10.dp))
                .clickable { cardContext.actions?.onProductClick(data) }
        ) {
            // The border and white fill use the same 10dp rounded shape as the outer clip, so the
            // visible outline matches the clipped area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(BorderStroke(1.dp, cardContext.borderColor), RoundedCornerShape(10.dp))
                    .background(Color.White, RoundedCornerShape(10.dp))
            ) {
                Column(modifier = Modifier) {
                    // The image column is fixed at 134dp wide and its height comes from the parsed
                    // aspect ratio; for "4:3" (1.33) the image at full width is about 100dp tall.
                    Box(
                        modifier = Modifier
                            .width(134.dp)
                            .wrapContentHeight()
                            .background(cardContext.imageBackgroundColor, RoundedCornerShape(cornerRadius))
                    ) {
                        val images = data.images
                        // Only the first image is shown. A null or empty list takes the
                        // placeholder branch below, which also leaves out the wish-list heart.
                        if (images != null && data.images.size > 0) {
                            val scale = if (data.showCenterCropImages) ContentScale.Crop else ContentScale.Fit
                            // Coil loads the first image asynchronously and shows the theme
                            // placeholder drawable if loading fails.
                            val painter = rememberAsyncImagePainter(
                                data.images[0],
                                error = painterResource(ThemeUtils.placeholderImage())
                            )
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(
                                    painter = painter,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(widthRatio.toFloat() / heightRatio.toFloat())
                                        .clip(RoundedCornerShape(cornerRadius))
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = scale
                                )
                            }
                            // wishListed is seeded once from data.isWishlisted and is handed to
                            // the add and remove requests below; heartIcon is always overwritten
                            // by the check further down before it is read.
                            val wishListed = remember { mutableStateOf(data.isWishlisted) }
                            val heartIcon = remember { mutableStateOf(R.drawable.ic_heart) }
                            // Builds and logs a line on every recomposition of this branch,
                            // pairing the product flag with the local state.
                            val message = "data.isWishListed - " + data.isWishlisted + " && isWishListed.value - " +
                                    wishListed.value
                            DebugLog.log("Base Library", message)
                            // The red heart needs both the product flag and the local state to be
                            // true; if either one is false the plain heart is shown.
                            if (data.isWishlisted && wishListed.value) {
                                heartIcon.value = R.drawable.ic_heart_red
                            } else {
                                heartIcon.value = R.drawable.ic_heart
                            }
                            // The heart sits at the top end of the image box and appears only when
                            // the product enables it.
                            if (data.showWishlist) {
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(6.dp)
                                        .clickable {
                                            if (!wishListed.value) {
                                                // The product id must be non-null here; the !!
                                                // throws a NullPointerException on tap otherwise.
                                                val id = data.id!!
                                                cardContext.actions?.addToWishList(
                                                    id, WishListAddRequest(WishListAddAction(wishListed, data))
                                                )
                                            } else {
                                                val id = data.id!!
                                                cardContext.actions?.removeFromWishList(
                                                    id, WishListRemoveRequest(WishListRemoveAction(wishListed, data))
                                                )
                                            }
                                        }
                                ) {
                                    Image(
                                        painter = painterResource(heartIcon.value),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(22.dp)
                                            .clickable {
                                                // Makes the same add or remove choice as the outer
                                                // box, but wraps it in WishListIconAddAction or
                                                // WishListIconRemoveAction, so an icon tap sends a
                                                // different action type than a tap on the
                                                // surrounding padding.
                                                if (!wishListed.value) {
                                                    val id = data.id!!
                                                    cardContext.actions?.addToWishList(
                                                        id,
                                                        WishListAddRequest(WishListIconAddAction(wishListed, data))
                                                    )
                                                } else {
                                                    val id = data.id!!
                                                    cardContext.actions?.removeFromWishList(
                                                        id,
                                                        WishListRemoveRequest(WishListIconRemoveAction(wishListed, data))
                                                    )
                                                }
                                            }
                                    )
                                }
                            }
                        } else {
                            // With no image, the theme placeholder is drawn with the same aspect
                            // ratio, scale and corner clip as a real image, so the card keeps the
                            // same image height.
                            val scale = if (data.showCenterCropImages) ContentScale.Crop else ContentScale.Fit
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(
                                    painter = rememberAsyncImagePainter(ThemeUtils.placeholderImage()),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(widthRatio.toFloat() / heightRatio.toFloat())
                                        .clip(RoundedCornerShape(cornerRadius))
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = scale
                                )
                            }
                        }
                    }
                }
                Column(modifier = Modifier) {
                    // The description starts as the product name with HTML markup stripped by
                    // Html.fromHtml (mode 0), and as an empty string when the name is null.
                    var description by remember {
                        mutableStateOf(data.name?.let { Html.fromHtml(it, 0).toString() } ?: "")
                    }
                    // The stripped name is recomputed on each composition and passed to
                    // TextResolver.resolve. Its callback replaces the displayed description, and
                    // the remembered state keeps the last delivered text across recompositions.
                    val plainDescription = data.name?.let { Html.fromHtml(it, 0).toString() } ?: ""
                    TextResolver.resolve(plainDescription) { description = it }
                    Text(
                        text = description,
                        modifier = Modifier.padding(10.dp, 13.dp, 30.dp, 0.dp),
                        color = cardContext.textColor,
                        style = cardContext.textStyles.titleStyle
                    )
                    Row(modifier = Modifier.padding(10.dp, 5.7.dp, 10.dp, 0.dp)) {
                        // The first value of ratingInfo decides whether the star icon is drawn,
                        // and its second value follows the average from averageRating. The average
                        // is shown through toString with no extra formatting.
                        val ratingInfo = cardContext.ratingInfo(data)
                        val rating = cardContext.averageRating(data)
                        if (ratingInfo.first) {
                            Image(
                                painter = painterResource(R.drawable.ic_star),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(14.dp)
                                    .height(14.dp)
                            )
                        }
                        Text(
                            text = rating.toString(),
                            modifier = Modifier.padding(3.3.dp, 0.dp, 0.dp, 0.dp),
                            color = cardContext.ratingTextColor,
                            style = cardContext.textStyles.ratingStyle
                        )
                        Text(
                            text = ratingInfo.second,
                            modifier = Modifier
                                .padding(6.7.dp, 0.dp, 0.dp, 0.dp)
                                .alignByBaseline(),
                            color = cardContext.ratingTextColor,
                            style = cardContext.textStyles.ratingStyle
                        )
                    }
                    Row(modifier = Modifier.padding(10.dp, 5.7.dp, 10.dp, 0.dp)) {
                        // When the second value of priceInfo is present it acts as the selling
                        // price. For ("500", "400") the card shows 400 in the price style,
                        // followed by 500 struck through. When the second value is empty, only the
                        // first is shown, in priceColor.
                        val priceInfo = cardContext.priceInfo(data)
                        if (priceInfo.second.isNotEmpty()) {
                            Text(
                                text = priceInfo.second,
                                style = cardContext.textStyles.priceStyle
                            )
                            Text(
                                text = priceInfo.first,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(5.3.dp, 0.dp, 0.dp, 0.dp),
                                color = cardContext.strikePriceColor,
                                textDecoration = TextDecoration.LineThrough,
                                style = cardContext.textStyles.labelStyle
                            )
                        } else {
                            Text(
                                text = priceInfo.first,
                                color = cardContext.priceColor,
                                style = cardContext.textStyles.priceStyle
                            )
                        }
                    }
                    // The colour follows inStock, while visibility depends only on whether
                    // stockText is empty, so an empty text hides the label in either stock state.
                    val stockText = cardContext.stockText(data)
                    val stockColor = if (data.inStock) ThemeUtils.inStockColor else ThemeUtils.outOfStockColor
                    if (stockText.isNotEmpty()) {
                        // The two padding calls add up to 10dp at the start, 6.7dp on top, 10dp at
                        // the end and 6dp at the bottom.
                        Text(
                            text = stockText,
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 6.dp)
                                .padding(4.dp, 0.7.dp, 4.dp, 0.dp),
                            color = stockColor,
                            style = cardContext.textStyles.labelStyle
                        )
                    }
                }
            }

            // discountInfo is called three times per composition and read as (background colour,
            // text colour, text); the badge appears only when all three strings are non-empty.
            val discountText = cardContext.discountInfo(data).third
            val discountBackground = cardContext.discountInfo(data).first
            val discountTextColor = cardContext.discountInfo(data).second
            if (discountBackground.isNotEmpty() && discountText.isNotEmpty() && discountTextColor.isNotEmpty()) {
                // The badge has no alignment, so it sits at the top start of the outer box, over
                // the image. It is 30dp wide unless the text is exactly "%", which gives 20dp, and
                // longer texts are cut to one line with an ellipsis.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp, vertical = 0.dp)
                        .height(27.dp)
                        .width(if (discountText != "%") 30.dp else 20.dp)
                ) {
                    // The colour strings from discountInfo are passed to ThemeUtils.parseColor
                    // together with the theme's discount colours. The result tints the badge
                    // drawable, which FillBounds stretches over the whole 27dp-high box.
                    val backgroundTint = ThemeUtils.parseColor(
                        ThemeUtils.discountBackgroundColor, ThemeUtils.discountBackgroundColor, discountBackground
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_discount_background),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(backgroundTint)
                    )
                    Text(
                        text = discountText,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(4.3.dp, 7.3.dp, 4.3.dp, 0.dp),
                        color = ThemeUtils.parseColor(
                            ThemeUtils.discountTextColor, ThemeUtils.discountTextColor, discountTextColor
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardContext.textStyles.labelStyle
                    )
                }
            }

            // showAddToCart gates all cart controls. The branch follows the remembered quantity,
            // so when it reaches zero the next recomposition swaps the stepper back to the single
            // plus button.
            if (cardContext.showAddToCart(data)) {
                if (quantity.value == 0) {
                    // Padding comes after the size and before the border and clickable, so within
                    // the 37dp square only the inner 27dp square, away from the end and bottom
                    // edges, is outlined and takes clicks.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(37.dp)
                            .padding(0.dp, 0.dp, 10.dp, 10.dp)
                            .border(1.dp, cardContext.accentColor, RoundedCornerShape(6.dp))
                            .clickable {
                                // The state is raised first, so onQuantityChanged receives the new
                                // count (1 from an empty cart). selectedQuantity is written only
                                // after the callback, so during the callback the product still
                                // holds its previous selectedQuantity.
                                quantity.value = quantity.value + 1
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                val count = quantity.value
                                cardContext.actions?.onQuantityChanged(data, count)
                                data.selectedQuantity = quantity.value
                            }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_plus),
                            contentDescription = "",
                            modifier = Modifier.padding(9.dp),
                            colorFilter = ColorFilter.tint(cardContext.accentColor)
                        )
                    }
                } else {
                    // This stepper shows for a non-zero quantity. With the same padding order, its
                    // outlined area is 72dp by 27dp, split into three equal weights for minus,
                    // count and plus. Taps on the box outside the 10dp icons only trigger haptic
                    // feedback.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(82.dp)
                            .padding(0.dp, 0.dp, 10.dp, 10.dp)
                            .border(1.dp, cardContext.accentColor, RoundedCornerShape(6.dp))
                            .clickable { haptic.performHapticFeedback(HapticFeedbackType.LongPress) }
                    ) {
                        Row(modifier = Modifier.fillMaxSize()) {
                            Image(
                                painter = painterResource(R.drawable.ic_minus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(9.dp, 0.dp, 5.dp, 0.dp)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // The guard keeps the quantity from going below zero.
                                        // Going from 1 to 0 reports 0, mirrors it into
                                        // selectedQuantity and then brings back the single plus
                                        // button.
                                        if (quantity.value > 0) {
                                            quantity.value = quantity.value - 1
                                        }
                                        val count = quantity.value
                                        cardContext.actions?.onQuantityChanged(data, count)
                                        data.selectedQuantity = quantity.value
                                    },
                                colorFilter = ColorFilter.tint(cardContext.accentColor)
                            )
                            Text(
                                text = quantity.value.toString(),
                                modifier = Modifier
                                    .weight(1f)
                                    .alignByBaseline(),
                                color = cardContext.textColor,
                                textAlign = TextAlign.Center,
                                style = cardContext.textStyles.quantityStyle
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_plus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // The plus icon has no upper bound and, unlike the first
                                        // add, gives no haptic feedback. As in the other handlers,
                                        // the new count is reported before selectedQuantity is
                                        // updated.
                                        quantity.value = quantity.value + 1
                                        val count = quantity.value
                                        cardContext.actions?.onQuantityChanged(data, count)
                                        data.selectedQuantity = quantity.value
                                    },
                                colorFilter = ColorFilter.tint(cardContext.accentColor)
                            )
                        }
                    }
                }
            }
        }
    }
}
