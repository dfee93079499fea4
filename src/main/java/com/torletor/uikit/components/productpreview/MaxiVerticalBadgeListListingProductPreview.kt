/*
 * Draws one large vertical product card for a listing: a ConstraintLayout puts media at the top,
 * badges on the media's bottom edge, then a price and weighting row, the description, an optional
 * stamps price, and the battery buttons pinned to the bottom. The helpers are
 * ConstraintLayoutScope extensions that take references from the caller, so each one places itself
 * below or against the reference it is given. The caller owns every listener and the video player
 * lifecycle, and this code only forwards goods ids and counts to them. Blur, dimming and
 * description line count all depend on isThreeLineNames.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.ContentFrame
import androidx.media3.ui.compose.SURFACE_TYPE_SURFACE_VIEW
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.components.styles.styledPriceText
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.BottomToTopVerticalGrid
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.TwoTextsWithOverflowFirst
import com.torletor.uikit.components.image.rememberImageTelemetryState
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.productpreview.parts.PreviewBoughtEarlier
import com.torletor.uikit.components.productpreview.parts.PreviewIsPartner

/**
 * Builds the whole card from one VerticalProductPreviewData and forwards every user action with
 * the product's goodsId; maxiPainters supplies the placeholder, bought-earlier and partner icons
 * used by the helpers.
 */
@Composable
fun MaxiVerticalBadgeListListingProductPreview(
    modifier: Modifier,
    product: VerticalProductPreviewData,
    waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    onPreviewClickListener: ((String) -> Unit)?,
    onLikeClick: ((String) -> Unit)?,
    onAnimationEnded: ((String, Boolean) -> Unit)?,
    maxiPainters: MaxiVerticalProductPreviewPainters,
    onQuantityDiscountClickListener: (Int, String) -> Unit,
    adultBatteryListeners: BatteryButtons.AdultBatteryListeners,
    blockedForSaleBatteryListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    adultPreviewClickListener: (String) -> Unit,
    isAdultListing: Boolean,
    deliveryType: DeliveryType,
    supportsLoyaltyPoints: Boolean,
    isThreeLineNames: Boolean = true,
    onlyPickupBatteryListeners: BatteryButtons.OnlyPickupBatteryListeners,
    onlyDeliveryBatteryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    similarGoodBlockListener: BatteryButtons.SimilarGoodsButtonListener,
    fakeDoorBatteryListeners: BatteryButtons.FakeDoorBatteryListeners,
    qtyCustomClickListener: BatteryButtons.CustomQtyButtonListener,
    onPlacementIdChanged: ((Offset, IntSize, String, String) -> Unit)? = null,
    getPlayer: (String) -> ExoPlayer? = { null },
    releasePlayer: (String) -> Unit = {},
    expSearchPlpSlider: Boolean = false,
    viewProductImages: (String, Int, Boolean) -> Unit = { _, _, _ -> },
) {
    val goodsId = product.goodsId
    val battery = product.batteryState
    // Only a Primary battery state can mark the battery as active; every other state, including a
    // Primary with isBatteryActive false, gives isActive = false, which then reaches the video
    // player only.
    val primary = battery as? BatteryButtons.BatteryState.Primary
    val isActive = primary != null && primary.isBatteryActive

    // The click is routed by listing type: in an adult listing, a product whose battery is not
    // Primary always goes to adultPreviewClickListener, while a Primary product or any product in
    // a normal listing goes to the optional onPreviewClickListener, and nothing happens if that
    // listener is null.
    MaxiVerticalPreviewContainer(
        modifier = modifier,
        contentDescription = product.descriptionText,
        onClick = {
            if (isAdultListing && product.batteryState !is BatteryButtons.BatteryState.Primary) {
                adultPreviewClickListener(goodsId)
            } else {
                onPreviewClickListener?.invoke(goodsId)
            }
        },
    ) {
        // The layout chain is image at the parent top, badges pinned to the image bottom,
        // weighting row under the image, description under the weighting row, stamps under the
        // description aligned to the weighting row's start, and the battery at the parent bottom.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (imageRef, badgeRef, weightingRef, descriptionRef, stampsRef, batteryRef) = createRefs()
            val imageData = product.imageData
            val videoUrl = product.videoUrl

            // Video replaces the image only when all three conditions hold: the experiment flag is
            // on, a video URL exists, and the image data is a Url; the Url is passed on even
            // though a local image would fall to PreviewImage.
            if (expSearchPlpSlider && videoUrl != null && imageData is VerticalProductPreviewData.ImageData.Url) {
                VideoPlayer(
                    videoRef = imageRef,
                    videoUrl = videoUrl,
                    previewUrl = imageData,
                    data = product,
                    placeholder = maxiPainters.placeholderPainter,
                    isBlurred = !isThreeLineNames,
                    isBatteryActive = isActive,
                    videoPlayerFactory = getPlayer,
                    onReleasePlayer = releasePlayer,
                )
            } else {
                // labelResId is 0 here, so PreviewImage never draws its overlay text from this
                // card; when isThreeLineNames is false the image is blurred and drawn at half
                // alpha.
                PreviewImage(
                    data = imageData,
                    imageRef = imageRef,
                    placeholder = maxiPainters.placeholderPainter,
                    isBlurred = !isThreeLineNames,
                    alpha = if (isThreeLineNames) 1f else 0.5f,
                    labelResId = 0,
                )
            }

            // Badges share the image's bottom edge, so they overlap the lower part of the picture;
            // an empty badge list draws nothing.
            PreviewBadgeImage(product.badges.image, badgeRef, imageRef)

            PreviewWeighting(product, maxiPainters, weightingRef, imageRef)

            PreviewDescription(product, descriptionRef, weightingRef, isThreeLineNames)

            // The stamps price row appears only when the product has a stamp label.
            product.stampsData.stampLabel?.let { label ->
                PreviewBestStampsPrice(label, product.isNewPriceDesignEnabled, stampsRef, descriptionRef, weightingRef)
            }

            // isPickupAvailable is true only when the product is pickup-only and the current
            // delivery type is not pickup. Counter changes are reported to
            // onQuantityDiscountClickListener as (count, goodsId).
            BatteryButtons.Battery(
                modifier = Modifier.constrainAs(batteryRef) { bottom.linkTo(parent.bottom) },
                goodsId = goodsId,
                batteryState = product.batteryState,
                isPickupAvailable = product.isOnlyPickup && !deliveryType.isPickup,
                deliveryType = deliveryType,
                waresBatteryListeners = waresBatteryListeners,
                outOfStockListeners = outOfStockBatteryListeners,
                adultBatteryListeners = adultBatteryListeners,
                deliveryBlockedBatteryListeners = blockedForSaleBatteryListeners,
                onlyPickupBatteryListeners = onlyPickupBatteryListeners,
                onlyDeliveryBatteryListeners = onlyDeliveryBatteryListeners,
                similarGoodsButtonListener = similarGoodBlockListener,
                fakeDoorBatteryListeners = fakeDoorBatteryListeners,
                customQtyButtonListener = qtyCustomClickListener,
                onCounterChange = { count -> onQuantityDiscountClickListener(count, goodsId) },
            )
        }
    }
}

/**
 * Stacks the product's nameplates inside BottomToTopVerticalGrid with the small spacing. Each
 * nameplate gives its title, and its backgroundColor is resolved through getBadgeBackgroundColor.
 */
@Composable
fun ConstraintLayoutScope.PreviewBadgeImage(
    nameplates: List<VerticalProductPreviewData.Nameplate>,
    badgeRef: ConstrainedLayoutReference,
    anchorRef: ConstrainedLayoutReference,
) {
    // With no nameplates the Box is never composed, so badgeRef stays unconstrained; callers must
    // not anchor other elements to it.
    if (nameplates.isNotEmpty()) {
        Box(
            modifier = Modifier.constrainAs(badgeRef) { bottom.linkTo(anchorRef.bottom) },
        ) {
            BottomToTopVerticalGrid(spacing = LocalAppDimens.current.smallSpacing) {
                nameplates.forEach { nameplate ->
                    BadgesImages(
                        text = nameplate.title,
                        modifier = Modifier.testTag("BadgeImage"),
                        color = getBadgeBackgroundColor(nameplate.backgroundColor)
                    )
                }
            }
        }
    }
}

/**
 * Draws a 24dp pill below topRef and aligned to startRef's start. It holds the stamp price
 * followed by either the "without stamps" text or the stamp count and stamp icon.
 */
@Composable
fun ConstraintLayoutScope.PreviewBestStampsPrice(
    label: VerticalProductPreviewData.StampLabel,
    isNewPriceDesign: Boolean,
    labelRef: ConstrainedLayoutReference,
    topRef: ConstrainedLayoutReference,
    startRef: ConstrainedLayoutReference,
) {
    val colors = LocalAppColors.current

    Row(
        modifier = Modifier
            .height(24.dp)
            .background(
                color = colors.backgroundSecondary,
                shape = LocalAppShapes.current.nonClickAreaShape
            )
            .constrainAs(labelRef) {
                top.linkTo(topRef.bottom)
                start.linkTo(startRef.start)
            }
            .testTag("StampsProductLabel"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The new design splits the price into number, fractional and currency parts and hands
        // them to styledPriceText at 8sp; the old design shows the plain price string.
        if (isNewPriceDesign) {
            val priceParts = label.priceParts
            val styledPrice = styledPriceText(
                fontSize = 8.sp,
                rub = priceParts.number,
                nop = priceParts.fractional,
                kop = priceParts.currency,
            )
            Texts.CaptionBold(
                text = styledPrice,
                color = colors.textPrimary
            )
        } else {
            // Trailing ",00" kopecks are stripped, so a price of "129,00" is shown as "129".
            Texts.CaptionBold(
                text = removeDecimalZeros(label.price),
                color = colors.textPrimary
            )
        }
        Spacer(
            modifier = Modifier.width(LocalAppDimens.current.smallSpacing)
        )
        // When the maximum discount is enabled, a single ellipsized line of text replaces the
        // stamp count and icon; otherwise the literal prefix, the count in the main colour, a 2dp
        // gap and a 12dp stamp icon are shown.
        if (label.maxDiscountEnabled) {
            val withoutStampsText = stringResource(id = R.string.lp_core_uikit_without_stamps)
            Texts.CaptionBold(
                text = withoutStampsText,
                modifier = Modifier.padding(end = 6.dp),
                color = colors.mainPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        } else {
            Texts.CaptionBold(
                text = "за ",
                color = colors.textPrimary
            )
            Texts.CaptionBold(
                text = label.stampCount.toString(),
                color = colors.mainPrimary
            )
            Spacer(
                modifier = Modifier.width(2.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_stamp),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .background(
                        color = Color.Transparent,
                        shape = RectangleShape
                    )
            )
        }
    }
}

/**
 * Shows the description and pack text below topRef with fixed, non-scaled 14sp text and a 19.6sp
 * line height; the main card passes isThreeLineNames as isNewDesign.
 */
@Composable
fun ConstraintLayoutScope.PreviewDescription(
    data: VerticalProductPreviewData,
    descriptionRef: ConstrainedLayoutReference,
    topRef: ConstrainedLayoutReference,
    isNewDesign: Boolean,
) {
    // An empty description skips the whole block, so descriptionRef is then unconstrained and the
    // stamps row anchored to it has no real top.
    if (data.descriptionText.isNotEmpty()) {
        val batteryState = data.batteryState
        // Special prices keep two lines; otherwise an active battery leaves room for one line only
        val maxLines = when {
            // Worked cases: old design always gives 2; new design with a stamp label gives 2 even
            // with an active battery; new design, no special price and an active Primary battery
            // gives 1; new design, no special price and an inactive or non-Primary battery gives
            // 3.
            !isNewDesign -> 2
            data.stampsData.stampLabel != null || data.isLoyaltyCardPrice || data.isSubscriptionPrice -> 2
            batteryState is BatteryButtons.BatteryState.Primary && batteryState.isBatteryActive -> 1
            else -> 3
        }

        TwoTextsWithOverflowFirst(
            Modifier
                .padding(horizontal = 8.dp)
                .constrainAs(descriptionRef) { top.linkTo(topRef.bottom) },
            data.descriptionText,
            data.pack,
            maxLines = maxLines,
            textSize = 14.sp.nonScaledSp,
            lineHeight = 19.6.sp.nonScaledSp,
            testTag = "ItemDescription",
        )
    }
}

/**
 * Shows a one-line ellipsized economy caption followed by a green small Label with the economy
 * amount. The row sits below topRef; the label uses the styled 7sp price parts in the new design
 * and the raw economyText otherwise.
 */
@Composable
fun ConstraintLayoutScope.PreviewEconomy(
    economyText: String,
    isNewPriceDesign: Boolean,
    economyPriceParts: BatteryButtons.PriceParts,
    economyRef: ConstrainedLayoutReference,
    topRef: ConstrainedLayoutReference,
) {
    val colors = LocalAppColors.current

    Row(
        modifier = Modifier.constrainAs(economyRef) { top.linkTo(topRef.bottom) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.CaptionMedium(
            text = stringResource(id = R.string.lp_core_palette_lenta_online_economy),
            color = colors.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
        val economyLabel: CharSequence = if (isNewPriceDesign) {
            styledPriceText(
                fontSize = 7.sp,
                rub = economyPriceParts.number,
                nop = economyPriceParts.fractional,
                kop = economyPriceParts.currency,
            )
        } else {
            economyText
        }
        Label(
            text = economyLabel,
            size = LabelSize.SMALL,
            modifier = Modifier.padding(start = LocalAppDimens.current.smallSpacing),
            backgroundColor = colors.secondaryGreen,
            textColor = colors.accentGreen
        )
    }
}

/**
 * Loads the product image through Coil into a 168dp-high padded box at the parent top. Image-load
 * telemetry is attached to the request, and an optional centered text can be shown over a dimmed
 * image.
 */
@Composable
fun ConstraintLayoutScope.PreviewImage(
    data: VerticalProductPreviewData.ImageData,
    imageRef: ConstrainedLayoutReference,
    placeholder: @Composable () -> Painter,
    isBlurred: Boolean,
    alpha: Float,
    labelResId: Int,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(168.dp)
            .padding(LocalAppDimens.current.smallSpacing)
            .constrainAs(imageRef) { top.linkTo(parent.top) }
    ) {
        val context = LocalContext.current
        val imageData = data.data
        // The telemetry state is keyed by this component name and the image source; only String
        // sources produce a URL, and other data types give null.
        val imageState = rememberImageTelemetryState(
            "MaxiVerticalBadgeListListingProductPreview",
            imageData as? String
        )

        // The request is rebuilt only when the context, the image source or the telemetry params
        // change, so recomposition reuses the same ImageRequest. A String source is used as both
        // the memory and disk cache key, while a non-String source gives null keys.
        val model = remember(context, imageData, imageState.params) {
            ImageRequest.Builder(context)
                .data(imageData)
                .memoryCacheKey(imageData as? String)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey(imageData as? String)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .crossfade(true)
                .apply { applyImageLoadTelemetry(imageState.params) }
                .build()
        }

        // isPlaceholderVisible is false here, and the placeholder painter is still passed so
        // AsyncBlurredImage has one available.
        AsyncBlurredImage(
            request = model,
            modifier = Modifier
                .fillMaxSize()
                .testTag("ItemImage"),
            placeholder = placeholder,
            isPlaceholderVisible = false,
            isBlurred = isBlurred,
            alpha = alpha,
        )

        // The overlay text needs both a dimmed image (alpha not exactly 1f) and a non-zero
        // resource id; at alpha 0.5f with id 0 nothing is drawn.
        if (alpha != 1f && labelResId != 0) {
            Texts.BodySemiBold(
                text = stringResource(labelResId),
                modifier = Modifier.align(Alignment.Center),
                color = LocalAppColors.current.textSecondary,
                fontSize = 14.sp.nonScaledSp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a 20dp row below topRef with the price-per-weight text on the left and the bought-earlier
 * and partner indicators after it. Both indicators receive the full product data and the painters
 * from maxiPainters.
 */
@Composable
fun ConstraintLayoutScope.PreviewWeighting(
    data: VerticalProductPreviewData,
    painters: MaxiVerticalProductPreviewPainters,
    weightingRef: ConstrainedLayoutReference,
    topRef: ConstrainedLayoutReference,
) {
    Row(
        modifier = Modifier
            .height(20.dp)
            .padding(horizontal = 8.dp)
            .constrainAs(weightingRef) { top.linkTo(topRef.bottom) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the text is empty, no weighted child is added, so the bought-earlier and partner
        // indicators shift to the row's start instead of its end.
        if (data.priceAndWeightingText.isNotEmpty()) {
            if (data.isNewPriceDesignEnabled) {
                val priceParts = data.priceAndWeightingPriceParts
                val styledPrice = styledPriceText(
                    fontSize = 8.sp,
                    rub = priceParts.number,
                    nop = priceParts.fractional,
                    kop = priceParts.currency,
                )

                // weight(1f) lets the price text take all remaining width, which pushes the
                // indicators to the end and ellipsizes long text on one line.
                Texts.CaptionMedium(
                    text = styledPrice,
                    modifier = Modifier.weight(1f),
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis
                )
            } else {
                Texts.CaptionMedium(
                    text = data.priceAndWeightingText,
                    modifier = Modifier.weight(1f),
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        PreviewBoughtEarlier(
            data = data,
            painter = painters.boughtEarlierPainter(),
            padding = LocalAppDimens.current.iconPadding,
            endPadding = 7.dp,
            bottomPadding = 5.dp
        )
        PreviewIsPartner(
            data = data,
            painter = painters.partnerProductPainter()
        )
    }
}

/**
 * Plays the product video in a 168dp box clipped to rounded corners at the parent top, using a
 * player obtained from and returned to the caller by URL. Semantics are cleared, so accessibility
 * services see nothing of the video.
 */
@Composable
fun ConstraintLayoutScope.VideoPlayer(
    videoRef: ConstrainedLayoutReference,
    videoUrl: String,
    previewUrl: VerticalProductPreviewData.ImageData.Url,
    data: VerticalProductPreviewData,
    placeholder: @Composable () -> Painter,
    isBlurred: Boolean,
    isBatteryActive: Boolean,
    videoPlayerFactory: (String) -> ExoPlayer?,
    onReleasePlayer: (String) -> Unit,
) {
    val dimens = LocalAppDimens.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(168.dp)
            .padding(dimens.smallSpacing)
            .constrainAs(videoRef) { top.linkTo(parent.top) }
            .clip(RoundedCornerShape(dimens.mediumSpacing))
            .clearAndSetSemantics { }
    ) {
        // The player is created when this box enters composition and again when the URL changes;
        // the effect below hands the same URL back to onReleasePlayer when the box leaves
        // composition or the URL key changes, so the owner of the factory frees it.
        val player = remember(videoUrl) { videoPlayerFactory(videoUrl) }

        // Keying the effect on videoUrl means that when the URL changes, onDispose runs with the
        // old URL it captured before the new player is remembered, so each URL is released exactly
        // once per creation.
        DisposableEffect(videoUrl) {
            onDispose {
                onReleasePlayer(videoUrl)
            }
        }

        // The player may be null when the factory has none for this URL; ContentFrame is given it
        // as is, with a SurfaceView surface, crop scaling, and a trailing lambda that draws the
        // placeholder cropped to fill the box.
        ContentFrame(
            player,
            Modifier.fillMaxSize(),
            SURFACE_TYPE_SURFACE_VIEW,
            ContentScale.Crop,
            true,
        ) {
            Image(
                painter = placeholder(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Removes every ",00" in the string, not only a trailing one: "99,00" becomes "99", while "99,50"
 * stays unchanged.
 */
fun removeDecimalZeros(updatePrice: String): String {
    return updatePrice.replace(",00", "")
}
