/*
 * Draws one horizontal product row for cart, purchased and history lists as a Compose
 * ConstraintLayout. HorizontalProductPreview picks the row height and background from the data
 * type and flags, then passes every field to Content. Content creates the shared constraint
 * references, and each child composable constrains its own reference and anchors to its siblings'
 * references: the image, the like box and the battery buttons. imageAndLabelSubParams turns the
 * type into dimming, label visibility and on-image text. PreviewPrices either hands a compact row
 * to ExpCartPriceBlock or constrains the price texts one by one.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.components.BadgesImageRow
import com.torletor.uikit.components.BadgesImagesSize
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Like
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.fixedBatteryWidth
import com.torletor.uikit.components.image.rememberImageTelemetryState
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.resources.Dimensions

/**
 * Entry point that works out the cart-only flags and a fixed row height, then fills a full-width
 * Box with Content; tapping the row reports data.goodsId through onItemClick. isCompact and
 * isOnImage only take effect for Cart types, so a History or Purchased row given either flag lays
 * out as a plain row.
 */
@Composable
fun HorizontalProductPreview(
    modifier: Modifier,
    data: HorizontalProductPreviewData,
    waresListeners: BatteryButtons.WaresBatteryListeners,
    outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    onItemClick: (String) -> Unit,
    onLikeClick: (String) -> Unit,
    onLikeChange: (String, Boolean) -> Unit,
    isDimmed: Boolean = false,
    adultListeners: BatteryButtons.AdultBatteryListeners,
    hideAdult: Boolean,
    showDiscount: Boolean = false,
    isCompact: Boolean = false,
    isOnImage: Boolean = false,
    similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    customQtyListener: BatteryButtons.CustomQtyButtonListener,
) {
    val type = data.type
    // Cart covers every Cart subtype (Regular, Deleted, OutOfStock, Stamps), so the compact and
    // card flags below can apply to any of them.
    val isCart = type is HorizontalProductPreviewData.Type.Cart
    // Compact implies card: when isCartCompact is true, isCartCard below is also true, so a
    // compact row always gets the on-image layout too.
    val isCartCompact = isCompact && isCart
    // Example: isCompact = true, isOnImage = false, type Cart.Regular gives isCartCompact = true
    // and isCartCard = true, so Content gets isCompact = true and isOnImage = true.
    val isCartCard = (isCompact || isOnImage) && isCart
    val badges = data.badges
    // Height is fixed per row, so every child must fit inside it; ConstraintLayout in Content
    // fills exactly this height.
    val height = when (type) {
        is HorizontalProductPreviewData.Type.Purchased,
        is HorizontalProductPreviewData.Type.Cart,
        -> when {
            // Checked first, so a compact cart row takes its height from the data and ignores the
            // badge rule below.
            isCartCompact -> expCartPreviewHeight(data)
            // An explicitly empty badge list keeps the basic height; a missing list keeps the tall one.
            type is HorizontalProductPreviewData.Type.Cart.Regular && !(badges?.isEmpty() == true) ->
                LocalAppDimens.current.horizontalProductPreview.heightWithBadges
            else -> LocalAppDimens.current.horizontalProductPreview.height
        }

        is HorizontalProductPreviewData.Type.History ->
            LocalAppDimens.current.horizontalProductPreview.height + (if (isCartCard) 0.dp else 0.dp)
    }
    // Highlighted rows get the secondary blue fill behind the whole row; all others get the
    // primary background.
    val backgroundColorModifier = if (data.isHighlighted) {
        Modifier.background(LocalAppColors.current.secondaryBlue, RectangleShape)
    } else {
        Modifier.background(LocalAppColors.current.backgroundPrimary, RectangleShape)
    }

    // The Box applies the caller's modifier first, then full width, the chosen height, the
    // background and the click handler, in that order.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .then(backgroundColorModifier)
            .clickableWithoutIndication {
                // Clicks use no ripple or indication; only goodsId is sent, and the caller looks
                // up the rest.
                onItemClick(data.goodsId)
            }
    ) {
        // Compact cart only: bottom offset of the battery buttons; null otherwise.
        val compactMiddleBottomOffset =
            if (isCartCompact) (expCartPriceZoneHeight(data) - LocalAppDimens.current.batteryButtonHeight) / 2 +
                LocalAppDimens.current.horizontalProductPreview.cardBottomSpacingCart + expCartBadgesBlockHeight(data) else null
        // compactMiddleBottomOffset is (price zone height − battery button height) / 2 +
        // cardBottomSpacingCart + badges block height. It places a button of that height halfway
        // down a price zone that lies that far above the row bottom, e.g. zone 56dp, button 32dp,
        // spacing 12dp, badges 20dp give 12 + 12 + 20 = 44dp. Content gets isCartCompact and
        // isCartCard rather than the raw flags, a null labelText becomes an empty list, and
        // isAdult is forced false when hideAdult is set.
        Content(
            imageData = data.imageData,
            labelText = data.labelText.orEmpty(),
            priceText = data.priceText,
            discountedText = data.discountedText,
            descriptionText = data.descriptionText,
            descriptionPack = data.descriptionPack,
            batteryState = data.batteryState,
            waresListeners = waresListeners,
            outOfStockListeners = outOfStockListeners,
            type = data.type,
            onLikeChange = onLikeChange,
            onLikeClick = onLikeClick,
            goodsId = data.goodsId,
            likeData = data.likeData,
            isDimmed = isDimmed,
            adultListeners = adultListeners,
            isAdult = data.isAdult && !hideAdult,
            isLoyaltyCardPrice = data.isLoyaltyCardPrice,
            isPromoactionPrice = data.isPromoactionPrice,
            badges = data.badges,
            deliveryType = data.deliveryType,
            isPromocodeApplied = data.isPromocodeApplied,
            showDiscount = showDiscount,
            isCompact = isCartCompact,
            isOnImage = isCartCard,
            compactMiddleBottomOffset = compactMiddleBottomOffset,
            similarGoodsListener = similarGoodsListener,
            customQtyListener = customQtyListener,
        )
    }
}

/**
 * Builds every reference in one ConstraintLayout scope so children can link to each other. Each
 * child gets the reference it constrains plus the ones it anchors to. For example, imageRef is
 * constrained by PreviewImage and is the start anchor for badges, prices, on-image text and
 * buttons. likeRef is constrained by PreviewLike and is the end anchor of the card label and the
 * top anchor of the compact price block.
 */
@Composable
private fun Content(
    imageData: Any?,
    labelText: List<BadgesImage>,
    priceText: String,
    discountedText: String,
    descriptionText: String,
    descriptionPack: String?,
    batteryState: BatteryButtons.BatteryState,
    waresListeners: BatteryButtons.WaresBatteryListeners,
    outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    type: HorizontalProductPreviewData.Type,
    onLikeClick: (String) -> Unit,
    onLikeChange: (String, Boolean) -> Unit,
    goodsId: String,
    likeData: LikeData?,
    isDimmed: Boolean,
    adultListeners: BatteryButtons.AdultBatteryListeners,
    isAdult: Boolean,
    isLoyaltyCardPrice: Boolean,
    isPromoactionPrice: Boolean,
    badges: List<BadgesImage>?,
    deliveryType: DeliveryType,
    isPromocodeApplied: Boolean,
    showDiscount: Boolean,
    isCompact: Boolean,
    isOnImage: Boolean,
    // Compact cart only: bottom offset of the battery buttons; null for every other caller.
    compactMiddleBottomOffset: Dp?,
    similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    customQtyListener: BatteryButtons.CustomQtyButtonListener,
) {
    // Fills the fixed-height Box set up by HorizontalProductPreview; constraints measured from
    // parent.bottom therefore use the row height chosen there.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val preview = LocalAppDimens.current.horizontalProductPreview
        val (imageRef, labelRef, likeRef, badgesRef, stampsRef) = createRefs()
        val (textRef, loyaltyRef, priceRef, discountedPriceRef, cardRef) = createRefs()
        val buttonsRef = createRef()
        val (descriptionRef, descriptionPackRef) = createRefs()
        // The result drives dimming, label visibility and the on-image text. The `== true` checks
        // below read a null result as "label hidden" and "not unavailable".
        val subParams = imageAndLabelSubParams(type, badges)
        val isLabelShown = subParams?.isLabelVisible == true
        // True for Cart.Deleted, Cart.OutOfStock, History.OutOfStock and
        // Purchased.WithAnExplanation. For these the image is dimmed and PreviewPrices hides the
        // price text.
        val isUnavailable = subParams?.withAlpha == true

        // The image is dimmed either by the caller's isDimmed or by an unavailable type; label,
        // stamps and price chips only follow the caller's isDimmed.
        PreviewImage(
            type = type,
            imageData = imageData,
            imageReference = imageRef,
            preview = preview,
            isDimmed = isDimmed || isUnavailable,
            isLabelShown = isLabelShown,
            isCompact = isCompact,
            isOnImage = isOnImage,
        )
        PreviewLabel(
            isLabelShown = isLabelShown,
            labelText = labelText,
            labelReference = labelRef,
            preview = preview,
            isDimmed = isDimmed,
            isOnImage = isOnImage,
        )
        // Always composed, even with null likeData, so likeRef always has a 40dp box in the
        // top-end corner for the price blocks to anchor to.
        PreviewLike(
            goodsId = goodsId,
            onLikeClick = onLikeClick,
            likeData = likeData,
            onLikeChange = onLikeChange,
            likeReference = likeRef,
        )
        // A null list composes no badge row, while an empty list still composes an empty one.
        if (badges != null) {
            PreviewBadges(
                badges = badges,
                badgesReference = badgesRef,
                anchorReference = imageRef,
                preview = preview,
                isOnImage = isOnImage,
            )
        }
        PreviewStamps(
            stampsReference = stampsRef,
            preview = preview,
            type = type,
            isDimmed = isDimmed,
            isOnImage = isOnImage,
        )
        PreviewDescription(
            funcBarRef = descriptionRef,
            weightRef = descriptionPackRef,
            priceRef = imageRef,
            nameRef = likeRef,
            name = descriptionText,
            tag = descriptionPack.orEmpty(),
            previewHorizontal = preview,
            funcBarType = type,
            nameNotEmpty = isOnImage,
        )
        PreviewLoyalty(
            type = type,
            preview = preview,
            loyaltyReference = loyaltyRef,
            priceReference = priceRef,
        )
        // isTopAligned and isStandalone are the row's isOnImage and isCompact. anchorReference is
        // the like box and bottomReference is the buttons, so price placement depends on both of
        // those children.
        PreviewPrices(
            type = type,
            priceText = priceText,
            discountedText = discountedText,
            priceReference = priceRef,
            discountedReference = discountedPriceRef,
            startReference = imageRef,
            bottomReference = buttonsRef,
            preview = preview,
            cardReference = cardRef,
            isPromocodeApplied = isPromocodeApplied,
            isLoyaltyCardPrice = isLoyaltyCardPrice,
            isTopAligned = isOnImage,
            anchorReference = likeRef,
            isUnavailable = isUnavailable,
            deliveryType = deliveryType,
            isPromoactionPrice = isPromoactionPrice,
            isStandalone = isCompact,
            badges = badges,
            isBadgeShown = showDiscount,
            isDimmed = isDimmed,
            isCompact = isCompact,
        )
        // onImageText is null for every type except Cart.Deleted, Cart.OutOfStock and
        // Purchased.WithAnExplanation, so other rows draw no text here.
        PreviewOnImageText(
            descriptionText = subParams?.onImageText,
            textReference = textRef,
            anchorReference = imageRef,
            preview = preview,
            isOnImage = isOnImage,
        )
        PreviewButtons(
            type = type,
            preview = preview,
            batteryState = batteryState,
            outOfStockListeners = outOfStockListeners,
            buttonsReference = buttonsRef,
            waresListeners = waresListeners,
            adultListeners = adultListeners,
            isAdult = isAdult,
            goodsId = goodsId,
            isOnImage = isOnImage,
            anchorReference = imageRef,
            similarGoodsListener = similarGoodsListener,
            customQtyListener = customQtyListener,
            compactMiddleBottomOffset = compactMiddleBottomOffset,
        )
    }
}

/**
 * Labels drawn next to the image, one per entry of [labelText], when [isLabelShown] is set.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewLabel(
    isLabelShown: Boolean,
    labelText: List<BadgesImage>,
    labelReference: ConstrainedLayoutReference,
    preview: Dimensions.HorizontalProductPreview,
    isDimmed: Boolean,
    isOnImage: Boolean,
) {
    // Nothing is composed when the label is hidden; imageAndLabelSubParams only sets the flag for
    // Cart.Deleted and Cart.Regular rows that have badges.
    if (isLabelShown) {
        // map is used only to emit one Label per entry; its returned list is not used.
        labelText.map { label ->
            Label(
                text = label.title,
                size = LabelSize.SMALL,
                modifier = Modifier
                    .constrainAs(labelReference) {
                        // In the on-image layout the label is inset by sideSpacing from the top;
                        // otherwise it sits flush with the parent top.
                        top.linkTo(parent.top, if (isOnImage) preview.sideSpacing else 0.dp)
                        start.linkTo(parent.start, preview.sideSpacing)
                    }
                    .alpha(if (isDimmed) 0.3f else 1f)
                    .widthIn(max = LocalAppDimens.current.horizontalProductPreview.imageSize),
                backgroundColor = label.backgroundColor(),
            )
        }
    }
}

/**
 * A 40dp box pinned to the parent's top-end corner. requiredSize keeps it at 40dp even if the
 * incoming constraints are tighter, and the Like inside fills it.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewLike(
    goodsId: String,
    onLikeClick: (String) -> Unit,
    likeData: LikeData?,
    onLikeChange: (String, Boolean) -> Unit,
    likeReference: ConstrainedLayoutReference,
) {
    Box(
        modifier = Modifier
            .testTag("Like")
            .requiredSize(40.dp)
            .constrainAs(likeReference) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Without likeData the box stays empty but keeps its size and position as an anchor.
        likeData?.let {
            // Both callbacks add goodsId; onChanged also forwards the new liked state given by
            // Like.
            Like(
                data = likeData,
                onClick = { onLikeClick(goodsId) },
                modifier = Modifier.fillMaxSize(),
                onChanged = { onLikeChange(goodsId, it) },
            )
        }
    }
}

/**
 * Places the badge row to the right of the anchor (the image) and measures it from the parent
 * bottom, not from any text above it.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewBadges(
    badges: List<BadgesImage>,
    badgesReference: ConstrainedLayoutReference,
    anchorReference: ConstrainedLayoutReference,
    preview: Dimensions.HorizontalProductPreview,
    isOnImage: Boolean,
) {
    Row(
        modifier = Modifier.constrainAs(badgesReference) {
            start.linkTo(anchorReference.end, preview.sideSpacing)
            // On-image rows use cardBottomSpacingCart, the same dimension HorizontalProductPreview
            // adds into compactMiddleBottomOffset; plain rows use sideSpacing.
            bottom.linkTo(parent.bottom, if (isOnImage) preview.cardBottomSpacingCart else preview.sideSpacing)
        },
    ) {
        // rememberLazyListState keeps the row's scroll position across recompositions of this
        // preview.
        BadgesImageRow(badges, rememberLazyListState(), BadgesImagesSize.DEFAULT)
    }
}

@Composable
internal fun ConstraintLayoutScope.PreviewLoyalty(
    type: HorizontalProductPreviewData.Type,
    preview: Dimensions.HorizontalProductPreview,
    loyaltyReference: ConstrainedLayoutReference,
    priceReference: ConstrainedLayoutReference,
) {
    when (type) {
        is HorizontalProductPreviewData.Type.History -> {
        }

        else -> {
            Unit
        }
    }
}

/**
 * Loads imageData with Coil into a frame whose size and clipping depend on the layout, and shows a
 * drawable placeholder until a load succeeds.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewImage(
    type: HorizontalProductPreviewData.Type,
    imageData: Any?,
    imageReference: ConstrainedLayoutReference,
    preview: Dimensions.HorizontalProductPreview,
    isDimmed: Boolean,
    isLabelShown: Boolean,
    isCompact: Boolean,
    isOnImage: Boolean,
) {
    // Telemetry is keyed by this component's name and the image URL; a model that is not a String
    // is passed as null.
    val imageTelemetryState = rememberImageTelemetryState("HorizontalProductPreview", imageData as? String)
    val context = LocalContext.current
    // The request is rebuilt only when the context, the model or the telemetry params change, so
    // recomposition reuses the same request and crossfade setting.
    val imageRequest = remember(context, imageData, imageTelemetryState.params) {
        val builder = ImageRequest.Builder(context)
            .data(imageData)
            .crossfade(true)
        builder.applyImageLoadTelemetry(imageTelemetryState.params)
        builder.build()
    }
    // The placeholder stays visible until the image has been loaded.
    val isImageLoaded = remember(imageData) { mutableStateOf(false) }
    // Purchased rows get a rounded pill background behind the image; RoundedCornerShape(50) is a
    // 50% corner radius, which makes a square frame round.
    val isPurchased = type is HorizontalProductPreviewData.Type.Purchased
    val backgroundColor = if (isPurchased) {
        Modifier.background(
            LocalAppColors.current.backgroundSecondary,
            RoundedCornerShape(50),
        )
    } else {
        Modifier
    }
    // On-image rows use the cart width and height clipped to the cart corner radius; other rows
    // use a square of imageSize with no clip.
    val frameSize = if (isOnImage) {
        Modifier
            .width(preview.imageWidthCart)
            .height(preview.imageHeightCart)
            .clip(RoundedCornerShape(preview.imageCornerRadiusCart))
    } else {
        Modifier.size(LocalAppDimens.current.horizontalProductPreview.imageSize)
    }

    Box(
        modifier = backgroundColor
            .then(frameSize)
            .constrainAs(imageReference) {
                // Example: a non-compact Cart.Regular row with badges shows the label, so the
                // image moves down by sideSpacing; without a label it touches the parent top.
                top.linkTo(parent.top, if (isLabelShown || isCompact) preview.sideSpacing else 0.dp)
                // Only the on-image layout insets the image from the start edge; plain rows start
                // flush with the parent.
                start.linkTo(parent.start, if (isOnImage) preview.sideSpacing else 0.dp)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        val largeSpacing = LocalAppDimens.current.largeSpacing
        // The image fits inside the frame without cropping. Purchased rows add largeSpacing
        // padding inside the pill, and dimmed images drop to 0.2 alpha.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = (if (isPurchased) Modifier.padding(largeSpacing) else Modifier)
                .fillMaxSize()
                .alpha(if (isDimmed) 0.2f else 1f),
            onSuccess = { isImageLoaded.value = true },
            onError = { isImageLoaded.value = false },
            contentScale = ContentScale.Fit,
        )

        // The placeholder is drawn over the image area while no load has succeeded, including
        // after an error, since onError sets the flag back to false.
        if (!isImageLoaded.value) {
            Box(
                modifier = (if (isPurchased) Modifier.padding(24.dp) else Modifier)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Purchased.Regular and Purchased.WithAnExplanation tint the placeholder with
                // textTertiary. SrcIn keeps the drawable's shape and replaces its colours; other
                // types draw it untinted.
                val placeholderColorFilter =
                    if (type is HorizontalProductPreviewData.Type.Purchased.Regular ||
                        type is HorizontalProductPreviewData.Type.Purchased.WithAnExplanation
                    ) {
                        BlendModeColorFilter(
                            color = LocalAppColors.current.textTertiary,
                            blendMode = BlendMode.SrcIn,
                        )
                    } else {
                        null
                    }
                val mediumSpacing = LocalAppDimens.current.mediumSpacing
                val painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder)
                // On-image rows stretch the placeholder to the frame minus mediumSpacing; other
                // rows use a fixed 72dp icon with 4dp padding, centred in the box.
                Image(
                    modifier = (
                        if (isOnImage) {
                            Modifier
                                .fillMaxSize()
                                .padding(mediumSpacing)
                        } else {
                            Modifier
                                .size(72.dp)
                                .padding(4.dp)
                        }
                        ).align(Alignment.Center),
                    painter = painter,
                    contentDescription = null,
                    colorFilter = placeholderColorFilter,
                )
            }
        }
    }
}

/**
 * Draws the type's status text either beside the image (on-image layout) or under it;
 * textReference is constrained only when text is present.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewOnImageText(
    descriptionText: String?,
    textReference: ConstrainedLayoutReference,
    anchorReference: ConstrainedLayoutReference,
    preview: Dimensions.HorizontalProductPreview,
    isOnImage: Boolean,
) {
    // Null or empty text composes nothing, so rows without onImageText leave textRef unconstrained
    // and unused.
    if (!descriptionText.isNullOrEmpty()) {
        if (isOnImage) {
            // Beside the image: top-aligned with the image, at most two lines and no wider than
            // onImageTextMaxWidthCart; overflow is left visible rather than cut.
            Texts.Caption1Medium(
                text = descriptionText,
                modifier = Modifier
                    .constrainAs(textReference) {
                        top.linkTo(anchorReference.top)
                        start.linkTo(anchorReference.end, preview.sideSpacing)
                    }
                    .wrapContentWidth()
                    .widthIn(max = preview.onImageTextMaxWidthCart)
                    .testTag("ProductImageText"),
                color = LocalAppColors.current.textSecondary,
                maxLines = 2,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
            )
        } else {
            val extraSmallSpacing = LocalAppDimens.current.extraSmallSpacing
            // Below the image: linked to both image edges so the centred text spans the image
            // width, extraSmallSpacing under it.
            Texts.Footnote1SemiBold(
                text = descriptionText,
                modifier = Modifier
                    .constrainAs(textReference) {
                        top.linkTo(anchorReference.bottom, extraSmallSpacing)
                        start.linkTo(anchorReference.start)
                        end.linkTo(anchorReference.end)
                    }
                    .testTag("ProductImageText"),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Maps each row type to on-image text, image dimming and label visibility, with no Compose state
 * involved. Only Cart.Deleted and Cart.Regular can show the label, and each depends on badges
 * being non-empty.
 */
internal fun imageAndLabelSubParams(
    type: HorizontalProductPreviewData.Type,
    badges: List<BadgesImage>?,
): ImageAndLabelSubParams? {
    // Deleted shows the label only with badges and no usable stamps text. stampsText?.isBlank() !=
    // false is true for null or blank text and false for non-blank text, e.g. badges [x] with
    // stampsText "5" hide the label.
    return when (type) {
        is HorizontalProductPreviewData.Type.Cart.Deleted ->
            ImageAndLabelSubParams(
                onImageText = type.deletedText,
                withAlpha = true,
                isLabelVisible = badges?.isNotEmpty() == true && type.stampsText?.isBlank() != false,
            )
        is HorizontalProductPreviewData.Type.Cart.OutOfStock ->
            ImageAndLabelSubParams(
                onImageText = type.outOfStockText,
                withAlpha = true,
                isLabelVisible = false,
            )
        is HorizontalProductPreviewData.Type.History.OutOfStock ->
            ImageAndLabelSubParams(
                onImageText = null,
                withAlpha = true,
                isLabelVisible = false,
            )
        is HorizontalProductPreviewData.Type.Cart.Stamps ->
            ImageAndLabelSubParams(
                onImageText = null,
                withAlpha = false,
                isLabelVisible = false,
            )
        is HorizontalProductPreviewData.Type.Purchased.Regular ->
            ImageAndLabelSubParams(
                onImageText = null,
                withAlpha = false,
                isLabelVisible = false,
            )
        is HorizontalProductPreviewData.Type.Purchased.WithAnExplanation ->
            ImageAndLabelSubParams(
                onImageText = type.explanation,
                withAlpha = true,
                isLabelVisible = false,
            )
        is HorizontalProductPreviewData.Type.Cart.Regular ->
            ImageAndLabelSubParams(
                onImageText = null,
                withAlpha = false,
                isLabelVisible = badges.isNullOrEmpty().not(),
            )
    }
}

/**
 * Price block next to the image: the card label, the price and the discounted price,
 * followed by a stamps chip or a badge.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewPrices(
    type: HorizontalProductPreviewData.Type,
    priceText: String,
    discountedText: String,
    priceReference: ConstrainedLayoutReference,
    discountedReference: ConstrainedLayoutReference,
    startReference: ConstrainedLayoutReference,
    bottomReference: ConstrainedLayoutReference,
    preview: Dimensions.HorizontalProductPreview,
    cardReference: ConstrainedLayoutReference,
    isPromocodeApplied: Boolean,
    isLoyaltyCardPrice: Boolean,
    isTopAligned: Boolean,
    anchorReference: ConstrainedLayoutReference,
    isUnavailable: Boolean,
    deliveryType: DeliveryType,
    isPromoactionPrice: Boolean,
    isStandalone: Boolean,
    badges: List<BadgesImage>?,
    isBadgeShown: Boolean,
    isDimmed: Boolean,
    isCompact: Boolean,
) {
    // Stamps text comes only from Cart.Stamps or Cart.Deleted, blank text becomes null, and takeIf
    // keeps it only for compact rows. Non-compact rows always have null here and leave stamps to
    // PreviewStamps.
    val stampsText =
        when (type) {
            is HorizontalProductPreviewData.Type.Cart.Stamps -> type.stampsText
            is HorizontalProductPreviewData.Type.Cart.Deleted -> type.stampsText
            else -> null
        }?.let { if (it.isBlank() || type is HorizontalProductPreviewData.Type.Cart.OutOfStock) null else it }.takeIf {
            isCompact
        }
    val hasStamps = stampsText != null
    // Purchased.Regular is always primary. Delivery turns red on any discounted text or promo
    // price; pickup on a loyalty or promo price; other delivery types on a loyalty price or an
    // applied promocode. Example: pickup with discountedText "99" and no flags stays primary.
    val textPriceColor = when (type) {
        is HorizontalProductPreviewData.Type.Purchased.Regular -> LocalAppColors.current.textPrimary
        else -> when (deliveryType) {
            DeliveryType.delivery -> {
                if (discountedText.isNotEmpty() || isPromoactionPrice) LocalAppColors.current.accentRed
                else LocalAppColors.current.textPrimary
            }
            DeliveryType.pickup -> when {
                !isLoyaltyCardPrice && !isPromoactionPrice ->
                    LocalAppColors.current.textPrimary
                else -> LocalAppColors.current.accentRed
            }
            else -> when {
                !isLoyaltyCardPrice && !isPromocodeApplied ->
                    LocalAppColors.current.textPrimary
                else -> LocalAppColors.current.accentRed
            }
        }
    }
    // hasStamps is passed in, so whether the compact stamps chip is present takes part in deciding
    // if the card label is shown.
    val cartPrivilegeCardVisibility =
        isCardNumberOneVisible(isPromocodeApplied, deliveryType, priceText, isUnavailable, hasStamps)

    // Compact rows that are still available use the single column block and return early, so none
    // of the separately constrained texts below are composed for them.
    if (isCompact && !isUnavailable) {
        ExpCartPriceBlock(
            priceText = priceText,
            discountedText = discountedText,
            textColor = textPriceColor,
            isCardNumberOneVisible = cartPrivilegeCardVisibility,
            blockReference = priceReference,
            startReference = startReference,
            bottomReference = bottomReference,
            anchorReference = anchorReference,
            preview = preview,
            isStandalone = isStandalone,
            deliveryType = deliveryType,
            isLoyaltyCardPrice = isLoyaltyCardPrice,
            isPromoactionPrice = isPromoactionPrice,
            stampsText = stampsText,
            badge = if (isBadgeShown && !hasStamps) badges?.firstOrNull() else null,
            isDimmed = isDimmed,
        )
        return
    }

    if (cartPrivilegeCardVisibility) {
        // The card label sits directly above the buttons, between the image and the like box; it
        // is composed before the price, so the two do not depend on each other.
        Texts.CaptionMedium(
            text = stringResource(R.string.lp_core_uikit_card_1),
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier
                .testTag("HorizontalCartItemPrice")
                .constrainAs(cardReference) {
                    start.linkTo(startReference.end, preview.sideSpacing)
                    bottom.linkTo(bottomReference.top)
                    end.linkTo(anchorReference.start)
                },
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
    }

    // Example: a top-aligned row gets 0dp above its bottom anchor; otherwise 8dp with a promocode
    // and 12dp without.
    val priceMargin = if (!isTopAligned && isPromocodeApplied) {
        8.dp
    } else if (!isTopAligned) {
        12.dp
    } else {
        0.dp
    }
    // Null only for standalone rows that are not top-aligned; the price constraint below then
    // falls back to the buttons' top.
    val bottomAnchor: ConstraintLayoutBaseScope.HorizontalAnchor? = when {
        isUnavailable -> anchorReference.bottom
        !isTopAligned && isStandalone -> null
        else -> bottomReference.top
    }
    val endMargin = if (isUnavailable) preview.sideSpacing else 0.dp

    // Unavailable rows never draw the price text, whatever priceText holds.
    if (priceText.isNotEmpty() && !isUnavailable) {
        Texts.FootnoteBold(
            text = priceText,
            modifier = Modifier
                .testTag("HorizontalCartItemPrice")
                .constrainAs(priceReference) {
                    start.linkTo(startReference.end, preview.sideSpacing)
                    // The price always links start and end, so it is clipped to a single
                    // ellipsised line between the image and the parent end.
                    if (bottomAnchor != null) {
                        bottom.linkTo(bottomAnchor, priceMargin)
                    } else if (isStandalone) {
                        bottom.linkTo(bottomReference.top, priceMargin)
                    }
                    end.linkTo(parent.end, endMargin)
                },
            color = textPriceColor,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
    }

    // Shared placement for the discounted price or a lone stamps chip: below the price in
    // standalone rows, otherwise just above the buttons.
    val discountedModifier = Modifier.constrainAs(discountedReference) {
        start.linkTo(startReference.end, preview.sideSpacing)
        if (isStandalone) {
            top.linkTo(priceReference.bottom)
        } else {
            bottom.linkTo(bottomReference.top)
        }
    }
    // Cart.OutOfStock rows never show the discounted price, even when discountedText is set.
    if (discountedText.isNotEmpty() && type !is HorizontalProductPreviewData.Type.Cart.OutOfStock) {
        // Uses the same rule as the compact block: first badge, only when shown and no stamps chip
        // exists.
        val badge = if (isCompact && isBadgeShown && !hasStamps) badges?.firstOrNull() else null
        if (badge == null && stampsText == null) {
            DiscountedPriceText(
                discountedText = discountedText,
                deliveryType = deliveryType,
                isLoyaltyCardPrice = isLoyaltyCardPrice,
                isPromoactionPrice = isPromoactionPrice,
                modifier = discountedModifier.testTag("CartItemPriceNoPromoaction"),
            )
        } else {
            // weight(1f, fill = false) lets the discounted text shrink and ellipsise first, so the
            // chip or badge that follows keeps its space in the row.
            Row(
                modifier = discountedModifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DiscountedPriceText(
                    discountedText = discountedText,
                    deliveryType = deliveryType,
                    isLoyaltyCardPrice = isLoyaltyCardPrice,
                    isPromoactionPrice = isPromoactionPrice,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .testTag("CartItemPriceNoPromoaction"),
                )
                if (stampsText != null) {
                    StampsChip(
                        stampsText = stampsText,
                        modifier = Modifier
                            .padding(start = LocalAppDimens.current.iconPadding)
                            .alpha(if (isDimmed) 0.3f else 1f),
                    )
                } else if (badge != null) {
                    Label(
                        text = badge.title,
                        size = LabelSize.SMALL,
                        modifier = Modifier
                            .padding(start = LocalAppDimens.current.mediumSpacing)
                            .alpha(if (isDimmed) 0.3f else 1f),
                        backgroundColor = badge.backgroundColor(),
                        textColor = badge.textColor() ?: LocalAppColors.current.backgroundPrimary,
                    )
                }
            }
        }
    } else if (stampsText != null) {
        StampsChip(
            stampsText = stampsText,
            modifier = discountedModifier.alpha(if (isDimmed) 0.3f else 1f),
        )
    }
}

/**
 * Compact price column beside the image: card label, price, then a row with the discounted price
 * and either a stamps chip or one badge. Standalone blocks hang from the bottom of anchorReference
 * (the like box); others sit on top of the buttons.
 */
@Composable
internal fun ConstraintLayoutScope.ExpCartPriceBlock(
    priceText: String,
    discountedText: String,
    textColor: Color,
    isCardNumberOneVisible: Boolean,
    blockReference: ConstrainedLayoutReference,
    startReference: ConstrainedLayoutReference,
    bottomReference: ConstrainedLayoutReference,
    anchorReference: ConstrainedLayoutReference,
    preview: Dimensions.HorizontalProductPreview,
    isStandalone: Boolean,
    deliveryType: DeliveryType,
    isLoyaltyCardPrice: Boolean,
    isPromoactionPrice: Boolean,
    stampsText: String?,
    badge: BadgesImage?,
    isDimmed: Boolean,
) {
    Column(
        modifier = Modifier.constrainAs(blockReference) {
            start.linkTo(startReference.end, preview.sideSpacing)
            if (isStandalone) {
                top.linkTo(anchorReference.bottom)
            } else {
                bottom.linkTo(bottomReference.top)
            }
        },
    ) {
        // The card label comes first so it sits above the price within the same column.
        if (isCardNumberOneVisible) {
            Texts.CaptionMedium(
                text = stringResource(R.string.lp_core_uikit_card_1),
                color = LocalAppColors.current.textSecondary,
                maxLines = 1,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (priceText.isNotEmpty()) {
            Texts.FootnoteBold(
                text = priceText,
                modifier = Modifier.testTag("HorizontalCartItemPrice"),
                color = textColor,
                maxLines = 1,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The row is skipped when there is neither discounted text nor stamps, so a badge alone is
        // never drawn here.
        if (discountedText.isNotEmpty() || stampsText != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f, fill = false) caps the discounted text so the chip or badge beside it
                // is not pushed out.
                if (discountedText.isNotEmpty()) {
                    DiscountedPriceText(
                        discountedText = discountedText,
                        deliveryType = deliveryType,
                        isLoyaltyCardPrice = isLoyaltyCardPrice,
                        isPromoactionPrice = isPromoactionPrice,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .testTag("CartItemPriceNoPromoaction"),
                    )
                }
                if (stampsText != null) {
                    StampsChip(
                        stampsText = stampsText,
                        modifier = Modifier
                            .padding(start = if (discountedText.isEmpty()) 0.dp else LocalAppDimens.current.iconPadding)
                            .alpha(if (isDimmed) 0.3f else 1f),
                    )
                } else if (badge != null) {
                    Label(
                        text = badge.title,
                        size = LabelSize.SMALL,
                        modifier = Modifier
                            .padding(start = LocalAppDimens.current.iconPadding)
                            .alpha(if (isDimmed) 0.3f else 1f),
                        backgroundColor = badge.backgroundColor(),
                        textColor = badge.textColor() ?: LocalAppColors.current.backgroundPrimary,
                    )
                }
            }
        }
    }
}

/**
 * Strikethrough marks a crossed-out old price. Only a non-delivery row with neither a loyalty nor
 * a promo price shows plain text, e.g. any delivery row is always struck through.
 */
@Composable
internal fun DiscountedPriceText(
    discountedText: String,
    deliveryType: DeliveryType,
    isLoyaltyCardPrice: Boolean,
    isPromoactionPrice: Boolean,
    modifier: Modifier,
) {
    if (deliveryType != DeliveryType.delivery && !isLoyaltyCardPrice && !isPromoactionPrice) {
        Texts.CaptionMedium(
            text = discountedText,
            modifier = modifier,
            color = LocalAppColors.current.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
    } else {
        Texts.Caption1MediumStrikethrough(
            text = discountedText,
            modifier = modifier,
            color = LocalAppColors.current.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Fixed 37×24dp pill with 12dp corners; longer stamps text is cut with an ellipsis inside that
 * width, next to a 13dp stamps icon.
 */
@Composable
internal fun StampsChip(
    stampsText: String,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .size(37.dp, 24.dp)
            .background(LocalAppColors.current.backgroundSecondary, RoundedCornerShape(12.dp))
            .testTag("StampsProductLabel"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Texts.Caption1Bold(
            text = stampsText,
            color = LocalAppColors.current.mainPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.width(LocalAppDimens.current.extraSmallSpacing))
        // The icon drawable comes from the platform palette, not from this module's resources.
        Image(
            painter = painterResource(PlatformPaletteContainer.get().drawables.stamps),
            contentDescription = null,
            modifier = Modifier
                .padding(1.dp)
                .requiredSize(13.dp),
        )
    }
}

/**
 * Draws the stamps label at the bottom-start corner for rows that are not on-image; on-image and
 * compact rows show stamps through the price block instead.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewStamps(
    stampsReference: ConstrainedLayoutReference,
    preview: Dimensions.HorizontalProductPreview,
    type: HorizontalProductPreviewData.Type,
    isDimmed: Boolean,
    isOnImage: Boolean,
) {
    // On-image rows return before composing anything, so stampsReference stays unconstrained for
    // them.
    if (isOnImage) return
    // Unlike PreviewPrices, blank text is not filtered here, so an empty stampsText on Stamps or
    // Deleted still draws a label.
    val stampsText = when (type) {
        is HorizontalProductPreviewData.Type.Cart.Stamps -> type.stampsText
        is HorizontalProductPreviewData.Type.Cart.Deleted -> type.stampsText
        else -> null
    }
    if (stampsText != null) {
        val backgroundColor = LocalAppColors.current.backgroundSecondary
        val textColor = LocalAppColors.current.mainPrimary
        val painter = painterResource(PlatformPaletteContainer.get().drawables.stamps)
        val modifier = Modifier
            .constrainAs(stampsReference) {
                start.linkTo(parent.start, preview.sideSpacing)
                bottom.linkTo(parent.bottom, preview.sideSpacing)
            }
            .alpha(if (isDimmed) 0.3f else 1f)
            .testTag("StampsProductLabel")
            .widthIn(max = LocalAppDimens.current.horizontalProductPreview.imageSize)
        val iconModifier = Modifier
            .padding(1.dp)
            .size(13.dp)
        // Arguments are positional: text, size, outer modifier, icon modifier, background, text
        // colour, then icon painter.
        Label(
            stampsText,
            LabelSize.SMALL,
            modifier,
            iconModifier,
            backgroundColor,
            textColor,
            painter,
        )
    }
}

/**
 * Chooses one battery control from batteryState and pins it to the bottom-end corner;
 * buttonsReference is the bottom anchor for the price texts above it.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewButtons(
    type: HorizontalProductPreviewData.Type,
    preview: Dimensions.HorizontalProductPreview,
    batteryState: BatteryButtons.BatteryState,
    outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    buttonsReference: ConstrainedLayoutReference,
    waresListeners: BatteryButtons.WaresBatteryListeners,
    adultListeners: BatteryButtons.AdultBatteryListeners,
    isAdult: Boolean,
    goodsId: String,
    isOnImage: Boolean,
    anchorReference: ConstrainedLayoutReference,
    similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    customQtyListener: BatteryButtons.CustomQtyButtonListener,
    compactMiddleBottomOffset: Dp?,
) {
    // Order matters: a compact offset always wins. Then History uses sideSpacing, a non-card Cart
    // adds bottomBatterySpacing, and the rest use sideSpacing. Example: a plain Cart row gets
    // sideSpacing + bottomBatterySpacing.
    val bottomMargin = when {
        compactMiddleBottomOffset != null -> compactMiddleBottomOffset
        type is HorizontalProductPreviewData.Type.History -> preview.sideSpacing + 0.dp
        type is HorizontalProductPreviewData.Type.Cart && !isOnImage ->
            preview.sideSpacing + preview.bottomBatterySpacing
        else -> preview.sideSpacing
    }
    // Only plain rows stretch the start of the button to the image end; card and compact rows
    // anchor it to the end with its fixed battery width.
    val alignToAnchor = !isOnImage && compactMiddleBottomOffset == null
    when (batteryState) {
        is BatteryButtons.BatteryState.Secondary -> {
            // The secondary button reports clicks through outOfStockListeners, not through the
            // wares listeners.
            BatteryButtons.SecondaryBatteryButton(
                modifier = Modifier
                    .constrainAs(buttonsReference) {
                        bottom.linkTo(parent.bottom, bottomMargin)
                        end.linkTo(parent.end, preview.sideSpacing)
                        if (alignToAnchor) {
                            start.linkTo(anchorReference.end, preview.sideSpacing)
                        }
                    }
                    .fixedBatteryWidth(),
                state = batteryState,
                onClick = outOfStockListeners.onClick,
            )
        }

        is BatteryButtons.BatteryState.Primary -> {
            val modifier = Modifier
                .constrainAs(buttonsReference) {
                    bottom.linkTo(parent.bottom, bottomMargin)
                    end.linkTo(parent.end, preview.sideSpacing)
                    if (alignToAnchor) {
                        start.linkTo(anchorReference.end, preview.sideSpacing)
                    }
                }
                .fixedBatteryWidth()
            val fakeDoorListeners = BatteryButtons.FakeDoorBatteryListeners { }
            // The info button is hidden and infoText is null. isAdult (already cleared when the
            // caller hides adult content) turns on the adult control step.
            BatteryButtons.PrimaryBatteryButton(
                modifier = modifier,
                state = batteryState,
                waresListeners = waresListeners,
                infoText = null,
                adultListeners = adultListeners,
                isAdultControlStep = isAdult,
                goodsId = goodsId,
                showInfoButton = false,
                fakeDoorListeners = fakeDoorListeners,
                customQtyButtonListener = customQtyListener,
            )
        }

        // Empty composes nothing.
        BatteryButtons.BatteryState.Empty -> Unit

        is BatteryButtons.BatteryState.SimilarProducts -> {
            val modifier = Modifier
                .constrainAs(buttonsReference) {
                    bottom.linkTo(parent.bottom, bottomMargin)
                    end.linkTo(parent.end, preview.sideSpacing)
                }
                .fixedBatteryWidth()
            // Similar-products buttons never link their start to the image, whatever alignToAnchor
            // says, and the click forwards goodsId.
            BatteryButtons.SimilarProductButton(
                modifier,
                batteryState,
            ) { similarGoodsListener.onClick(goodsId) }
        }
    }
}
