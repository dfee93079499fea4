/*
 * Renders a compact vertical product card inside ExtraMiniVerticalPreviewContainer: an image box
 * at the top, an optional badge pinned to the image's lower edge, a rating box and a description
 * placed under the image. The main composable works out blurring, opacity and status text from the
 * data flags and the viewer's isAdult flag. It then hands one ConstraintLayoutScope and shared
 * references to the helpers, so each positions itself against the same image reference. Clicks go
 * to onAdultClick or onClick with the goods id and do nothing when the id is empty. The badge,
 * description and rating helpers each draw nothing when their input is empty or zero.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.BottomToTopVerticalGrid
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.TwoTextsWithOverflowFirst
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.image.rememberImageTelemetryState
import com.torletor.uikit.components.nonScaledSp

/**
 * Mini vertical preview with badge block used in lists of products.
 *
 * @param data Data to be shown.
 * @param isAdult Adult access for product preview.
 * @param painters Collection of painter resources for the composable.
 * @param onAdultClick The callback invoked with the goods id when an adult product is clicked without adult access.
 * @param onClick The callback invoked with the goods id when the preview is clicked.
 * @param isAdultBlocked Flag to indicate that product needs age.
 */
@Composable
fun MiniVerticalBadgeListListingProductPreview(
    data: VerticalProductPreviewData,
    isAdult: Boolean,
    painters: MaxiVerticalProductPreviewPainters,
    onAdultClick: (goodsId: String) -> Unit = {},
    onClick: (goodsId: String) -> Unit = {},
    isAdultBlocked: Boolean,
) {
    val goodsId = data.goodsId

    // The container is always enabled, so the only guard against a click without a product is the
    // empty-id check inside the lambda.
    ExtraMiniVerticalPreviewContainer(
        enabled = true,
        contentDescription = data.descriptionText,
        onClick = {
            if (goodsId.isNotEmpty()) {
                // Only an adult product seen without adult access goes to onAdultClick; for
                // example, data.isAdult true with isAdult true goes to onClick like any other
                // product.
                when {
                    data.isAdult && !isAdult -> {
                        onAdultClick(goodsId)
                    }
                    else -> onClick(goodsId)
                }
            }
        }
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize(1f)) {

            // These references are shared with the helpers below; refBadgeImage and refDescription
            // are constrained only when their helper actually draws something.
            val (refImage, refBadgeImage, refDescription) = createRefs()

            val decline = data.isBlockedForSale
            // Uses the same condition as the click routing; a blurred card also hides the badge
            // and the rating and is drawn at full opacity.
            val blurred = data.isAdult && !isAdult

            PreviewImage(
                constraintLayoutScope = this,
                data = data.imageData,
                refImage = refImage,
                placeholderPainter = painters.placeholderPainter(),
                isBlurred = blurred,
                alpha = when {
                    // A blurred image keeps full opacity; otherwise the product's own image alpha
                    // is used.
                    blurred -> 1f
                    else -> data.goodsImageAlpha
                },
                subTextRes = when {
                    // Status text is chosen in order of precedence: blurred, then out of stock,
                    // then blocked for sale. An item that is both out of stock and blocked gets
                    // the out-of-stock string, and 0 means no text.
                    blurred -> R.string.lp_core_uikit_adult_eye
                    data.isOutOfStock -> R.string.lp_core_uikit_out_of_stock
                    decline -> R.string.lp_core_uikit_blocked_for_sale
                    else -> 0
                },
            )
            // The badge appears only on an unblurred card that is not blocked, and take(1) keeps
            // only the first nameplate.
            if (!blurred && !decline) {
                PreviewBadgeImage(
                    constraintLayoutScope = this,
                    data = data.badges.image.take(1),
                    refBadge = refBadgeImage,
                    refKeyImage = refImage,
                )
            }
            if (!blurred) {
                // The rating is emitted without constrainAs, so it has no link to the image or the
                // description.
                PreviewRating(
                    rating = data.rating,
                    ratingCount = data.ratingText,
                    ratingIconPainter = painters.ratingPainter(),
                )
            }
            PreviewDescription(
                constraintLayoutScope = this,
                data = data,
                refDescription = refDescription,
                refKeyImage = refImage
            )
        }
    }
}

@Composable
fun PreviewBadgeImage(
    constraintLayoutScope: ConstraintLayoutScope,
    data: List<VerticalProductPreviewData.Nameplate>,
    refBadge: ConstrainedLayoutReference,
    refKeyImage: ConstrainedLayoutReference,
) {
    // An empty list draws nothing and leaves refBadge unconstrained.
    if (data.isNotEmpty()) {
        constraintLayoutScope.run {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .constrainAs(refBadge) {
                        // The badge's bottom meets the image's bottom, so the badge overlaps the
                        // image's lower edge. It is centred between the parent edges with 8 dp
                        // margins on each side.
                        bottom.linkTo(anchor = refKeyImage.bottom)
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                            startMargin = 8.dp,
                            endMargin = 8.dp,
                        )
                        // The badge wraps its content but never grows wider than the space between
                        // the two margins.
                        width = Dimension.preferredWrapContent
                    },
            ) {
                BottomToTopVerticalGrid(
                    spacing = LocalAppDimens.current.smallSpacing,
                ) {
                    for (nameplate in data) {
                        val backgroundColor = nameplate.backgroundColor
                        // A nameplate without a background colour or without a title is skipped,
                        // so the grid can end up empty even when the list is not.
                        if (backgroundColor != null && nameplate.title.isNotEmpty()) {
                            BadgesImages(
                                text = nameplate.title,
                                color = getBadgeBackgroundColor(backgroundColor),
                                modifier = Modifier.testTag("BadgeImage"),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the description and pack text anchored at the key image's bottom. An empty description
 * also hides the pack.
 */
@Composable
fun PreviewDescription(
    constraintLayoutScope: ConstraintLayoutScope,
    data: VerticalProductPreviewData,
    refDescription: ConstrainedLayoutReference,
    refKeyImage: ConstrainedLayoutReference,
) {
    if (data.descriptionText.isNotEmpty()) {
        constraintLayoutScope.run {
            val batteryState = data.batteryState
            // A single line leaves room for the economy text of an active battery
            val maxLines = if (
                batteryState is BatteryButtons.BatteryState.Primary &&
                batteryState.isBatteryActive &&
                data.economyText.isNotEmpty()
            ) 1 else 2
            // The pack is passed as the suffix, and maxLines is 1 or 2 depending on the battery
            // check above.
            TwoTextsWithOverflowFirst(
                text = data.descriptionText,
                suffix = data.pack,
                maxLines = maxLines,
                textSize = 12.sp.nonScaledSp,
                lineHeight = 14.4.sp.nonScaledSp,
                testTag = "ItemDescription",
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .constrainAs(refDescription) {
                        // The top is aligned with the image's bottom.
                        top.linkTo(anchor = refKeyImage.bottom)
                        // Only the top and start are linked, so the 8 dp horizontal padding sets
                        // the gap from the parent's start.
                        start.linkTo(parent.start)
                    },
            )
        }
    }
}

/**
 * Draws a 125 by 95 dp box centred horizontally at the top of the parent. Size is applied before
 * padding, so the 4 dp padding sits inside that area. The box holds the async image and, when the
 * image is dimmed, a centred status string.
 */
@Composable
fun PreviewImage(
    constraintLayoutScope: ConstraintLayoutScope,
    data: VerticalProductPreviewData.ImageData,
    refImage: ConstrainedLayoutReference,
    placeholderPainter: Painter,
    isBlurred: Boolean,
    alpha: Float,
    subTextRes: Int,
) {
    //Image
    val model = data.data
    // Telemetry gets a URL only when the image model is a String; any other model type passes
    // null.
    val imageTelemetry = rememberImageTelemetryState(
        componentName = "MiniVerticalBadgeListListingProductPreview",
        url = model as? String,
    )
    constraintLayoutScope.run {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .size(125.dp, 95.dp)
                .padding(4.dp)
                .constrainAs(refImage) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        ) {
            val context = LocalContext.current
            // Keyed on context, model and telemetry params, so recomposition reuses the built
            // request until one of them changes.
            val imageRequest = androidx.compose.runtime.remember(context, model, imageTelemetry.params) {
                ImageRequest.Builder(context).apply {
                    data(model)
                    // The model string serves as both the memory and the disk cache key.
                    memoryCacheKey(model as? String)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCacheKey(model as? String)
                    diskCachePolicy(CachePolicy.ENABLED)
                    // Hardware bitmaps are turned off, so the loaded bitmap stays in normal memory
                    // where software code can read its pixels.
                    allowHardware(false)
                    crossfade(true)
                    applyImageLoadTelemetry(imageTelemetry.params)
                }.build()
            }
            AsyncBlurredImage(
                request = imageRequest,
                modifier = Modifier
                    .fillMaxSize(1f)
                    .testTag("ItemImage"),
                placeholder = { placeholderPainter },
                isBlurred = isBlurred,
                alpha = alpha,
            )
            // The status text needs both a dimmed image and a resource. For example, an
            // out-of-stock item with alpha 0.5 shows the out-of-stock text, while the same item at
            // alpha 1.0 shows none.
            if (alpha != 1.0f && subTextRes != 0) {
                Texts.BodySemiBold(
                    text = stringResource(subTextRes),
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = LocalAppColors.current.textSecondary,
                    fontSize = 14.sp.nonScaledSp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Draws the star rating in a 34 dp tall box, inset by mediumSpacing from its top and start.
 */
@Composable
fun PreviewRating(
    @Suppress("SameParameterValue")
    rating: Float,
    ratingCount: String,
    @Suppress("SameParameterValue")
    ratingIconPainter: Painter,
) {
    // A rating of exactly 0 counts as no rating, so the whole box, including the rating count
    // text, is left out.
    if (rating != 0f) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .height(34.dp)
                .testTag("ItemRating"),
        ) {
            RatingStars.TextRatingStarWithBackground(
                rating = rating,
                ratingText = ratingCount,
                starPainter = ratingIconPainter,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = LocalAppDimens.current.mediumSpacing,
                        top = LocalAppDimens.current.mediumSpacing,
                    ),
            )
        }
    }
}
