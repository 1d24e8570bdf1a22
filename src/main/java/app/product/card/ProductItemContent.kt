/*
 * Draws a horizontal product card in Compose: an image column on the left, a column on the right
 * with the name, rating, price and stock lines, and a discount badge and cart quantity controls
 * laid over the card. Every label, color and text style comes from cardContext, and every user
 * action goes out through cardContext.actions. Composition state is kept with remember: the cart
 * quantity, the wishlist flag, the heart icon and the resolved product name. Quantity taps update
 * the local state first, then notify the actions, then write item.selectedQuantity. Wishlist taps
 * hand the isLiked state to action objects and do not flip it themselves.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.ThemeUtils as AppColors
import app.syteno.android.R
import text.TextResolver
import coil.compose.rememberAsyncImagePainter

/**
 * Renders one product card for item, taking colors, typography, formatted strings and the click
 * listener from cardContext; every listener call is skipped when cardContext.listener is null.
 */
internal class ProductItemContent(
    private val item: ListFilter,
    private val cardContext: ProductCardContext
) {
    /**
     * Lets a caller draw the card by calling the instance like a composable function; it simply
     * delegates to renderItem.
     */
    @Composable
    operator fun invoke() {
        renderItem()
    }

    /**
     * Builds the whole card tree in one pass; all remembered state lives in this composition, so
     * it is kept only while this card stays in the same place in the tree.
     */
    @Composable
    private fun renderItem() {
        // Read once here so that the click lambdas further down, which are not composable, can
        // still trigger haptic feedback.
        val haptic = LocalHapticFeedback.current
        // The image aspect ratio is given as "width:height"
        val ratioText = item.imageRatio
        val ratioWidth: String
        val ratioHeight: String
        // Only the first two ":"-separated parts are used, so "3:4" gives 3/4 = 0.75. A value with
        // no colon, such as "4", takes a height of 1. A null or empty ratio falls back to 1:1, a
        // square image.
        if (!ratioText.isNullOrEmpty()) {
            // Any parts after the second are ignored, so "16:9:1" still gives 16/9. Both parts
            // stay strings until the aspectRatio modifier converts them with toFloat.
            val ratioParts = ratioText.split(":")
            ratioWidth = ratioParts[0]
            ratioHeight = ratioParts.getOrNull(1) ?: "1"
        } else {
            ratioWidth = "1"
            ratioHeight = "1"
        }

        // The initial cart quantity is read from item.cartQuantity only on the first composition;
        // remember has no key, so later changes to cartQuantity do not reset it while this card
        // stays composed.
        val checkedState = remember { mutableStateOf(item.cartQuantity) }
        // Only the value "soft_corner" rounds the image background and clip by 10dp; any other
        // value, including null, gives square corners.
        val cornerRadius = if (item.imageShape == "soft_corner") 10.dp else 0.dp
        // Modifier order matters here. The background comes before the padding, so the 9dp side
        // and bottom gutters take backgroundColor. The clip and clickable come after the padding,
        // so both the ripple and the tap area stay inside the gutters with 10dp corners.
        val clickableCard = Modifier
            .fillMaxWidth()
            .background(cardContext.backgroundColor)
            .padding(start = 9.dp, top = 0.dp, end = 9.dp, bottom = 9.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable { cardContext.actions?.onProductClick(item) }

        // Children of this Box are stacked in order, so the discount badge and cart controls added
        // after the Row are drawn over the card content.
        Box(modifier = clickableCard) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(BorderStroke(1.dp, cardContext.borderColor), RoundedCornerShape(10.dp))
                    .background(cardContext.backgroundColor, RoundedCornerShape(10.dp))
            ) {
                Column {
                    // The image column is fixed at 134dp wide. Its height follows from the aspect
                    // ratio applied to the image inside it.
                    Box(
                        modifier = Modifier
                            .width(134.dp)
                            .wrapContentHeight()
                            .background(cardContext.imageBackgroundColor, RoundedCornerShape(cornerRadius))
                    ) {
                        val images = item.images
                        // Only the first image URL is shown. A null or empty list takes the
                        // placeholder branch below, and that branch also leaves out the wishlist
                        // heart.
                        if (images != null && images.size > 0) {
                            // showCenterCropImages crops the image to fill the ratio box;
                            // otherwise the image fills the width and keeps its own proportions
                            // inside the box.
                            val contentScale =
                                if (item.showCenterCropImages) ContentScale.Crop else ContentScale.FillWidth
                            // Coil loads images[0] asynchronously. If the load fails, the theme
                            // placeholder drawable is shown in its place.
                            val painter = rememberAsyncImagePainter(
                                model = images[0],
                                error = painterResource(AppColors.placeholderImage())
                            )
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // The height comes from the width and the ratio. For example,
                                // "3:4" gives 0.75, so the 134dp width yields a height of about
                                // 178.7dp.
                                Image(
                                    painter = painter,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(ratioWidth.toFloat() / ratioHeight.toFloat())
                                        .clip(RoundedCornerShape(cornerRadius))
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = contentScale
                                )
                            }

                            // Seeded once from item.isWishlisted. The action objects below receive
                            // this state holder; the click lambdas here never write to it
                            // themselves.
                            val isLiked = remember { mutableStateOf(item.isWishlisted) }
                            val iconState = remember { mutableStateOf(R.drawable.ic_heart) }
                            // The red heart is shown only while the remembered flag and
                            // item.isWishlisted are both true. If either is false, the outline
                            // heart is set back on each recomposition.
                            if (isLiked.value && item.isWishlisted) {
                                iconState.value = R.drawable.ic_heart_red
                            } else {
                                iconState.value = R.drawable.ic_heart
                            }
                            // The heart is placed at the top end of the image box with 6dp inset.
                            // It appears only when images exist and showWishlist is true.
                            if (item.showWishlist) {
                                // Toggles the wishlist state of the product
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(6.dp)
                                        .clickable {
                                            // The current isLiked value picks the call: false
                                            // sends an add request and true sends a remove
                                            // request. Both use item.id with the !! operator, so
                                            // the call is made only once the id is read as
                                            // non-null.
                                            if (!isLiked.value) {
                                                val productId = item.id!!
                                                val onAdded = WishListAddAction(isLiked, item)
                                                cardContext.actions?.addToWishList(
                                                    productId,
                                                    WishListAddRequest(onAdded)
                                                )
                                            } else {
                                                val productId = item.id!!
                                                val onRemoved = WishListRemoveAction(isLiked, item)
                                                cardContext.actions?.removeFromWishList(
                                                    productId,
                                                    WishListRemoveRequest(onRemoved)
                                                )
                                            }
                                        }
                                ) {
                                    // Taps on the 22dp icon itself go to the icon's own clickable,
                                    // which uses the WishListIcon action types. Taps on the 6dp
                                    // padding around it fall through to the surrounding Box's
                                    // handler.
                                    Image(
                                        painter = painterResource(iconState.value),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(22.dp)
                                            .clickable {
                                                // This mirrors the outer handler: add when not
                                                // liked, remove when liked. The only difference is
                                                // that it wraps WishListIconAddAction and
                                                // WishListIconRemoveAction in the same request
                                                // types.
                                                if (!isLiked.value) {
                                                    val productId = item.id!!
                                                    val onAdded = WishListIconAddAction(isLiked, item)
                                                    cardContext.actions?.addToWishList(
                                                        productId,
                                                        WishListAddRequest(onAdded)
                                                    )
                                                } else {
                                                    val productId = item.id!!
                                                    val onRemoved = WishListIconRemoveAction(isLiked, item)
                                                    cardContext.actions?.removeFromWishList(
                                                        productId,
                                                        WishListRemoveRequest(onRemoved)
                                                    )
                                                }
                                            }
                                    )
                                }
                            }
                        } else {
                            // The same sizing and cropping rules as the loaded image apply here,
                            // so a card without images keeps the same footprint as one with
                            // images.
                            val contentScale =
                                if (item.showCenterCropImages) ContentScale.Crop else ContentScale.FillWidth
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // The placeholder resource id is passed to Coil as the model, not
                                // as a painterResource, so it loads through the same async painter
                                // path.
                                Image(
                                    painter = rememberAsyncImagePainter(AppColors.placeholderImage()),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(ratioWidth.toFloat() / ratioHeight.toFloat())
                                        .clip(RoundedCornerShape(cornerRadius))
                                        .align(Alignment.CenterHorizontally),
                                    contentScale = contentScale
                                )
                            }
                        }
                    }
                }

                Column {
                    // Starts as the name with HTML markup stripped to plain text, or as an empty
                    // string when name is null. It holds whatever text TextResolver last
                    // delivered.
                    var productName by remember {
                        mutableStateOf(
                            item.name?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: ""
                        )
                    }
                    // Recomputed on every composition, so the value passed to TextResolver always
                    // reflects the current item.name.
                    val plainName =
                        item.name?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() } ?: ""
                    // The callback writes into productName. Changing that state recomposes this
                    // Text with the resolved string, which replaces the plain name shown at first.
                    TextResolver.resolve(plainName) { productName = it }
                    Text(
                        text = productName,
                        modifier = Modifier.padding(start = 10.dp, top = 13.dp, end = 30.dp, bottom = 0.dp),
                        color = cardContext.textColor,
                        style = cardContext.textStyles.titleStyle
                    )

                    Row(modifier = Modifier.padding(start = 10.dp, top = 5.7.dp, end = 10.dp, bottom = 0.dp)) {
                        // The Boolean in first controls whether the star icon is drawn. The text
                        // in second is always shown after the rating number, even when the star is
                        // hidden.
                        val ratingInfo = cardContext.ratingInfo(item)
                        // Shown through toString, so the number appears in its default string form
                        // with no formatting applied here.
                        val rating = cardContext.averageRating(item)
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
                            modifier = Modifier.padding(start = 3.3.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                            color = cardContext.ratingTextColor,
                            style = cardContext.textStyles.ratingStyle
                        )
                        Text(
                            text = ratingInfo.second,
                            modifier = Modifier
                                .padding(start = 6.7.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                .align(Alignment.CenterVertically),
                            color = cardContext.ratingTextColor,
                            style = cardContext.textStyles.ratingStyle
                        )
                    }

                    Row(modifier = Modifier.padding(start = 10.dp, top = 5.7.dp, end = 10.dp, bottom = 0.dp)) {
                        // When second is non-empty, the card shows two prices. For example, first
                        // "100" and second "80" show 80 in priceStyle followed by 100 struck
                        // through in strikePriceColor. When second is empty, only first is shown,
                        // in priceColor.
                        val prices = cardContext.priceInfo(item)
                        if (prices.second.isNotEmpty()) {
                            // No explicit color is set here, so this price takes its color from
                            // priceStyle, not from cardContext.priceColor.
                            Text(
                                text = prices.second,
                                style = cardContext.textStyles.priceStyle
                            )
                            Text(
                                text = prices.first,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(start = 5.3.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                                color = cardContext.strikePriceColor,
                                textDecoration = TextDecoration.LineThrough,
                                style = cardContext.textStyles.labelStyle
                            )
                        } else {
                            Text(
                                text = prices.first,
                                color = cardContext.priceColor,
                                style = cardContext.textStyles.priceStyle
                            )
                        }
                    }

                    // Both text and color are computed before the emptiness check. The line is
                    // left out entirely when stockText returns an empty string.
                    val stockText = cardContext.stockText(item)
                    // Color follows item.inStock, while the text comes from cardContext.stockText.
                    val stockColor = if (item.inStock) AppColors.inStockColor else AppColors.outOfStockColor
                    if (stockText.isNotEmpty()) {
                        // The two padding modifiers add up: 10dp at the start and end, 6.7dp at
                        // the top and 6dp at the bottom.
                        Text(
                            text = stockText,
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 6.dp)
                                .padding(start = 4.dp, top = 0.7.dp, end = 4.dp, bottom = 0.dp),
                            color = stockColor,
                            style = cardContext.textStyles.labelStyle
                        )
                    }
                }
            }

            // Discount badge
            val discountLabel = cardContext.discountInfo(item).third
            // discountInfo gives the badge background color string in first, the text color string
            // in second and the label in third. It is called once for each component.
            val discountBackground = cardContext.discountInfo(item).first
            val discountTextColor = cardContext.discountInfo(item).second
            // The badge is drawn only when the label and both color strings are non-empty. Any
            // empty value hides it completely.
            if (discountLabel.isNotEmpty() && discountBackground.isNotEmpty() && discountTextColor.isNotEmpty()) {
                // The badge is 27dp tall and sits 13dp in from the start of the card. A label of
                // exactly "%" narrows it to 20dp; any other label gets 30dp.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp, vertical = 0.dp)
                        .height(27.dp)
                        .width(if (discountLabel != "%") 30.dp else 20.dp)
                ) {
                    // The background string from discountInfo is passed to AppColors.parseColor
                    // together with the theme's discountBackgroundColor, which is given twice.
                    val badgeColor = AppColors.parseColor(
                        AppColors.discountBackgroundColor,
                        AppColors.discountBackgroundColor,
                        discountBackground
                    )
                    // SrcIn keeps only the drawable's shape and paints it fully in badgeColor.
                    // FillBounds stretches the shape to the badge box.
                    Image(
                        painter = painterResource(R.drawable.ic_discount_background),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(badgeColor, BlendMode.SrcIn)
                    )
                    // The label is limited to one centered line; text wider than the badge is cut
                    // with an ellipsis.
                    Text(
                        text = discountLabel,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 4.3.dp, top = 7.3.dp, end = 4.3.dp, bottom = 0.dp),
                        color = AppColors.parseColor(
                            AppColors.discountTextColor,
                            AppColors.discountTextColor,
                            discountTextColor
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardContext.textStyles.labelStyle
                    )
                }
            }

            // Cart quantity controls
            if (cardContext.showAddToCart(item)) {
                // Zero shows a 37dp square plus button; any other value shows the wider minus,
                // count and plus stepper. The switch happens on the recomposition that follows a
                // change to checkedState.
                val quantityValue = checkedState.value
                if (quantityValue == 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(37.dp)
                            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                            .border(1.dp, cardContext.accentColor, RoundedCornerShape(6.dp))
                            .clickable {
                                // The state is raised first so that onQuantityChanged and
                                // item.selectedQuantity both see the new count. From 0, one tap
                                // sends 1, and the card then switches to the stepper.
                                checkedState.value = checkedState.value + 1
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                val quantity = checkedState.value
                                cardContext.actions?.onQuantityChanged(item, quantity)
                                item.selectedQuantity = checkedState.value
                            }
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_plus),
                            contentDescription = "",
                            modifier = Modifier.padding(9.dp),
                            colorFilter = ColorFilter.tint(cardContext.accentColor, BlendMode.SrcIn)
                        )
                    }
                } else {
                    // The 82dp stepper's own clickable only gives haptic feedback. The count
                    // changes happen in the minus and plus icons inside it.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .height(37.dp)
                            .width(82.dp)
                            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 10.dp)
                            .border(1.dp, cardContext.accentColor, RoundedCornerShape(6.dp))
                            .clickable { haptic.performHapticFeedback(HapticFeedbackType.LongPress) }
                    ) {
                        Row(modifier = Modifier.fillMaxSize()) {
                            Image(
                                painter = painterResource(R.drawable.ic_minus),
                                contentDescription = "",
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 9.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                                    .align(Alignment.CenterVertically)
                                    .size(10.dp)
                                    .clickable {
                                        // The count never goes below zero. At 1, a tap sends 0 and
                                        // the card returns to the single plus button. At 0 the
                                        // listener is still called, with 0.
                                        if (checkedState.value > 0) {
                                            checkedState.value = checkedState.value - 1
                                        }
                                        val quantity = checkedState.value
                                        cardContext.actions?.onQuantityChanged(item, quantity)
                                        item.selectedQuantity = checkedState.value
                                    },
                                colorFilter = ColorFilter.tint(cardContext.accentColor)
                            )
                            // The count is read from checkedState, so it updates on the same
                            // recomposition that follows each tap.
                            Text(
                                text = checkedState.value.toString(),
                                modifier = Modifier
                                    .weight(1f)
                                    .align(Alignment.CenterVertically),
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
                                        // There is no upper limit on the count here, and unlike
                                        // the first add from zero, this tap gives no haptic
                                        // feedback of its own.
                                        checkedState.value = checkedState.value + 1
                                        val quantity = checkedState.value
                                        cardContext.actions?.onQuantityChanged(item, quantity)
                                        item.selectedQuantity = checkedState.value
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
