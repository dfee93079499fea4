/*
 * Renders a compact vertical product card. The main composable derives a blur flag and an economy
 * flag from VerticalProductPreviewData, then lays out media, badges, a price or economy row, the
 * description, an optional stamps label and the battery buttons inside one ConstraintLayout;
 * rating and like are drawn over it in the container. Each child is a ConstraintLayoutScope
 * extension that attaches itself to a reference the caller created, through a private
 * ConstrainScope helper. Vertical order therefore comes from links: media at the top, the economy
 * or weighting row below it, the description below that, and the battery pinned to the bottom.
 * Video playback depends on callbacks that fetch and release an ExoPlayer keyed by the video URL.
 */
package com.torletor.uikit.components.productpreview

import com.torletor.uikit.components.styles.styledPriceText
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.request.CachePolicy
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.productpreview.parts.PreviewLike
import com.torletor.uikit.components.productpreview.parts.PreviewRating
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.ContentFrame
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.AsyncBlurredImage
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
 * Painters arrive as a lambda that is called at each use rather than resolved once. Every nullable
 * callback may be omitted: a null goToGoodsAlsoBuy, onFavoriteClick or
 * onCustomQtyCardAddPositioned turns that action into a no-op, and a null getPlayer makes the card
 * fall back to the static image path.
 */
@Composable
fun MiniVerticalPdpInCollectionsProductPreview(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    painters: () -> MaxiVerticalProductPreviewPainters,
    waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    goToGoodsAlsoBuy: ((String) -> Unit)?,
    onFavoriteClick: ((String) -> Unit)?,
    onFavoriteToggleAnimationEnded: ((String, Boolean) -> Unit)?,
    adultBatteryListeners: BatteryButtons.AdultBatteryListeners,
    goToAdultVerify: (String) -> Unit,
    blockedForSaleBatteryListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    isAdult: Boolean,
    deliveryType: DeliveryType,
    hasCardOneLoyalty: Boolean,
    onlyPickupBatteryListeners: BatteryButtons.OnlyPickupBatteryListeners,
    onlyDeliveryBatteryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    similarsBatteryListeners: BatteryButtons.SimilarGoodsButtonListener,
    goodDiscountShowRequest: (Int, String) -> Unit,
    fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    customQtyButtonListener: BatteryButtons.CustomQtyButtonListener,
    onCustomQtyCardAddPositioned: ((Offset, IntSize, String, String) -> Unit)? = null,
    getPlayer: ((String) -> ExoPlayer?)? = null,
    releasePlayer: ((String) -> Unit)? = null,
) {
    // The same id is used as the click target and as the battery's goods id; an empty id makes a
    // tap on the card do nothing.
    val goodsId = data.goodsId
    // Blur applies only when the item is adult-marked and the user is not. For example,
    // data.isAdult = true and isAdult = false gives true; if either flag is flipped, the result is
    // false.
    val isBlurred = data.isAdult && !isAdult
    // Only a Primary battery state can count as active. Any other state fails the safe cast and
    // yields false through the == true comparison.
    val isBatteryActive = (data.batteryState as? BatteryButtons.BatteryState.Primary)?.isBatteryActive == true
    // PreviewDescription recomputes this same test to cut the description to one line, so the two
    // must stay in step.
    val showEconomy = isBatteryActive && data.economyText.isNotEmpty()

    MiniVerticalPdpInCollectionsProductPreviewContainer(
        modifier = modifier,
        enabled = true,
        contentDescription = data.descriptionText,
        onClick = {
            if (goodsId.isNotEmpty()) {
                // A blurred card routes the tap to adult verification instead of the product
                // screen.
                if (isBlurred) goToAdultVerify(goodsId) else goToGoodsAlsoBuy?.invoke(goodsId)
            }
        },
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // economyRef is always claimed by exactly one of MiniPreviewEconomy or
            // PreviewWeighting. That is why the description can link below it in either branch.
            // badgeRef and stampsRef may stay unused when their content is absent.
            val (imageRef, badgeRef, weightingRef, economyRef, descriptionRef, stampsRef) = createRefs()
            val batteryRef = createRef()
            val imageData = data.imageData
            val videoUrl = data.videoUrl

            // Video is chosen only when all three hold: a video URL, a player provider, and
            // Url-type image data, which is reused inside the video frame. Any other combination
            // takes the static image path.
            if (videoUrl != null && getPlayer != null && imageData is VerticalProductPreviewData.ImageData.Url) {
                // Keyed on videoUrl, so releasePlayer receives the old URL when the URL changes or
                // the card leaves composition. That URL is the same key VideoPlayer passes to
                // getPlayer.
                DisposableEffect(videoUrl) {
                    onDispose { releasePlayer?.invoke(videoUrl) }
                }
                // goodsId here is the video URL, not the product id, so the player is requested
                // and remembered per URL. progressVideo carries the blur flag and muteVideo the
                // user's adult flag; VideoPlayer forwards them as the blur and adult arguments of
                // the video content.
                VideoPlayer(
                    ref = imageRef,
                    painters = painters,
                    goodsId = videoUrl,
                    url = imageData,
                    data = data,
                    progressVideo = isBlurred,
                    muteVideo = isAdult,
                    getExoPlayer = getPlayer,
                    onVideoIsShowing = {},
                )
            } else {
                // imageTelemetryEnabled carries the blur flag; inside PreviewImage it selects the
                // blurred image and turns off crossfade and hardware bitmaps. A blurred card
                // always draws at alpha 1. Otherwise goodsImageAlpha applies, and the stub text
                // shows only when that alpha differs from 1.
                PreviewImage(
                    card = imageRef,
                    data = imageData,
                    painters = painters,
                    imageTelemetryEnabled = isBlurred,
                    alpha = if (isBlurred) 1f else data.goodsImageAlpha,
                    stubText = previewStubText(data, isAdult),
                )
            }

            // The badge box sits with its bottom on the image's bottom edge. Nothing is emitted
            // for an empty list.
            MiniPreviewBadgeImage(badges = data.badges.image, card = badgeRef, ref = imageRef)

            if (showEconomy) {
                MiniPreviewEconomy(
                    text = data.economyText,
                    isNewPrice = data.isNewPriceDesignEnabled,
                    priceParts = data.economyPriceParts,
                    main = economyRef,
                    image = imageRef,
                )
            } else {
                // Without economy, the weighting row claims economyRef, so the description keeps
                // its anchor.
                PreviewWeighting(data = data, painters = painters, main = economyRef, image = imageRef)
            }

            // The description links its top to economyRef's bottom, whichever row holds that
            // reference.
            PreviewDescription(data = data, ref = descriptionRef, economyRef = economyRef)

            // The label is emitted only when stampLabel is non-null. It is pinned 60dp above the
            // parent bottom rather than linked to another slot.
            data.stampsData.stampLabel?.let { label ->
                PreviewStampsLabel(stampsLabel = label, isNewPrice = data.isNewPriceDesignEnabled, card = stampsRef)
            }

            // The battery is pinned to the bottom and centred between start and end. The
            // positioning callback runs after layout and reports the battery's root position and
            // size, together with the description and price text.
            BatteryButtons.Battery(
                modifier = Modifier
                    .constrainAs(batteryRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .onGloballyPositioned { coordinates ->
                        onCustomQtyCardAddPositioned?.invoke(
                            coordinates.positionInRoot(),
                            coordinates.size,
                            data.descriptionText,
                            data.priceAndWeightingText,
                        )
                    },
                goodsId = goodsId,
                batteryState = data.batteryState,
                isPickupAvailable = data.isOnlyPickup && !deliveryType.isPickup,
                deliveryType = deliveryType,
                waresBatteryListeners = waresBatteryListeners,
                outOfStockListeners = outOfStockBatteryListeners,
                adultBatteryListeners = adultBatteryListeners,
                deliveryBlockedBatteryListeners = blockedForSaleBatteryListeners,
                onlyPickupBatteryListeners = onlyPickupBatteryListeners,
                onlyDeliveryBatteryListeners = onlyDeliveryBatteryListeners,
                similarGoodsButtonListener = similarsBatteryListeners,
                fakeDoorBatteryListeners = fakeDoorListeners,
                customQtyButtonListener = customQtyButtonListener,
                onCounterChange = { count -> goodDiscountShowRequest(count, goodsId) },
            )
        }
        // Rating and like are drawn in the container outside the ConstraintLayout, and only for
        // unblurred cards.
        if (!isBlurred) {
            // painters() is invoked per overlay, so each one reads the painter set current at that
            // composition.
            PreviewRating(data.rating, data.ratingText, painters().ratingPainter())
            PreviewLike(
                Modifier
                    .requiredSize(40.dp)
                    .align(Alignment.TopEnd)
                    .testTag("mainProductLikeButton"),
                goodsId,
                painters().likePainters,
                data.likeData,
                { onFavoriteClick?.invoke(it) },
                onFavoriteToggleAnimationEnded,
            )
        }
    }
}

/**
 * Picks one stub message in fixed priority: adult lock, then out-of-stock, then blocked-for-sale.
 * 0 means no stub, and callers test for 0 before calling stringResource. For example, an adult
 * item that is also out of stock, seen by a non-adult user, yields the adult message.
 */
private fun previewStubText(data: VerticalProductPreviewData, isAdult: Boolean): Int = when {
    data.isAdult && !isAdult -> R.string.lp_core_uikit_adult_eye
    data.isOutOfStock -> R.string.lp_core_uikit_out_of_stock
    data.isBlockedForSale -> R.string.lp_core_uikit_blocked_for_sale
    else -> 0
}

/**
 * Top of the parent, with start and end both linked, so the slot is centred horizontally.
 */
private fun ConstrainScope.imageConstraints() {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/**
 * Used by VideoPlayer. Its links match imageConstraints, so either media slot takes the same
 * position.
 */
private fun ConstrainScope.videoConstraints() {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}

/**
 * Bottom aligns with the referenced media's bottom. The start/end link with 8dp margins centres
 * the box, and preferredWrapContent lets it be as wide as its content but no wider than the space
 * between the margins.
 */
private fun ConstrainScope.badgeImageConstraints(ref: ConstrainedLayoutReference) {
    bottom.linkTo(ref.bottom)
    linkTo(parent.start, parent.end, 8.dp, 8.dp)
    width = Dimension.preferredWrapContent
}

/**
 * Starts flush at the parent start; the row's 8dp inset comes from its own horizontal padding
 * instead.
 */
private fun ConstrainScope.weightingConstraints(image: ConstrainedLayoutReference) {
    top.linkTo(image.bottom)
    start.linkTo(parent.start)
}

/**
 * The economy row has no inner padding, so its 8dp inset is a constraint margin.
 */
private fun ConstrainScope.economyConstraints(image: ConstrainedLayoutReference) {
    top.linkTo(image.bottom)
    start.linkTo(parent.start, 8.dp)
}

/**
 * Left-aligned under whichever row holds economyRef. The 8dp inset is applied as padding by
 * PreviewDescription.
 */
private fun ConstrainScope.descriptionConstraints(economyRef: ConstrainedLayoutReference) {
    top.linkTo(economyRef.bottom)
    start.linkTo(parent.start)
}

/**
 * Fixed at 24dp tall, stretched across the parent minus 6dp on each side, with its bottom 60dp
 * above the parent bottom.
 */
private fun ConstrainScope.stampsLabelConstraints() {
    bottom.linkTo(parent.bottom, 60.dp)
    linkTo(parent.start, parent.end, 6.dp, 6.dp)
    width = Dimension.fillToConstraints
    height = Dimension.value(24.dp)
}

@Composable
private fun MiniVerticalPdpInCollectionsProductPreviewBadges(badges: List<VerticalProductPreviewData.Nameplate>) {
    // One BadgesImages per nameplate, in list order. The background colour is resolved from each
    // nameplate's own backgroundColor.
    badges.forEach { badge ->
        BadgesImages(text = badge.title, color = getBadgeBackgroundColor(badge.backgroundColor))
    }
}

/**
 * Draws the product image inside the video frame. It stubs and dims like PreviewImage but fills
 * the whole box on a backgroundPrimary fill, and it keys the memory and disk caches by the model
 * when the model is a String.
 */
@Composable
private fun MiniVerticalPdpInCollectionsProductPreviewVideoContent(
    url: VerticalProductPreviewData.ImageData.Url,
    isBlurred: Boolean,
    data: VerticalProductPreviewData,
    isAdult: Boolean,
    painters: () -> MaxiVerticalProductPreviewPainters,
) {
    Box(modifier = Modifier.fillMaxSize().background(LocalAppColors.current.backgroundPrimary, RectangleShape)) {
        val context = LocalContext.current
        val model = url.data
        // Telemetry state is tied to this tag and to the model string; a non-String model passes
        // null.
        val telemetryState = rememberImageTelemetryState("MiniVerticalPdpInCollections", model as? String)
        val alpha = if (isBlurred) 1f else data.goodsImageAlpha
        val textId = previewStubText(data, isAdult)
        // The request is rebuilt only when the context, model, blur flag or telemetry params
        // change. A blurred request turns off hardware bitmaps and crossfade.
        val request = remember(context, model, isBlurred, telemetryState.params) {
            ImageRequest.Builder(context)
                .data(model)
                .memoryCacheKey(model as? String)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey(model as? String)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowHardware(!isBlurred)
                .crossfade(!isBlurred)
                .apply { applyImageLoadTelemetry(telemetryState.params) }
                .build()
        }
        // The blurred branch passes placeholderPainter uncalled, while the plain branch calls it
        // for both placeholder and error.
        if (isBlurred) {
            AsyncBlurredImage(request, Modifier.fillMaxSize().testTag("ItemImage"), placeholder = painters().placeholderPainter, isBlurred = true, showOverlay = false, alpha = alpha)
        } else {
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().testTag("ItemImage"),
                placeholder = painters().placeholderPainter(),
                error = painters().placeholderPainter(),
                contentScale = ContentScale.Fit,
                alpha = alpha,
            )
        }
        // Text appears only over a dimmed image with a chosen message. Because the blur sets alpha
        // to 1, only an unblurred, dimmed card shows it.
        if (alpha != 1f && textId != 0) {
            Texts.BodySemiBold(
                text = stringResource(textId),
                modifier = Modifier.align(Alignment.Center),
                color = LocalAppColors.current.textSecondary,
                fontSize = 14.sp.nonScaledSp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Emits nothing when descriptionText is empty, which leaves ref unused. The pack string goes along
 * as the suffix of the two-text component.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewDescription(
    data: VerticalProductPreviewData,
    ref: ConstrainedLayoutReference,
    economyRef: ConstrainedLayoutReference,
) {
    if (data.descriptionText.isNotEmpty()) {
        // Same test as showEconomy in the main composable. When the economy row is shown the
        // description gets one line; otherwise it gets two.
        val isMoreDescription = (data.batteryState as? BatteryButtons.BatteryState.Primary)?.isBatteryActive == true &&
            data.economyText.isNotEmpty()
        // 12sp text on a 14.4sp line height is a 1.2× line spacing. Both values go through
        // nonScaledSp.
        TwoTextsWithOverflowFirst(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .constrainAs(ref) { descriptionConstraints(economyRef) },
            text = data.descriptionText,
            suffix = data.pack,
            maxLines = if (isMoreDescription) 1 else 2,
            textSize = 12.sp.nonScaledSp,
            lineHeight = 14.4.sp.nonScaledSp,
        )
    }
}

/**
 * Wraps the badge grid in a box constrained against ref, the image reference. Emits nothing when
 * badges is empty, leaving card unused.
 */
@Composable
private fun ConstraintLayoutScope.MiniPreviewBadgeImage(
    badges: List<VerticalProductPreviewData.Nameplate>,
    card: ConstrainedLayoutReference,
    ref: ConstrainedLayoutReference,
) {
    if (badges.isNotEmpty()) {
        Box(
            modifier = Modifier.constrainAs(card) { badgeImageConstraints(ref) },
            contentAlignment = Alignment.TopStart,
        ) {
            // Badges are stacked with smallSpacing between them.
            BottomToTopVerticalGrid(
                spacing = LocalAppDimens.current.smallSpacing,
                content = { MiniVerticalPdpInCollectionsProductPreviewBadges(badges) },
            )
        }
    }
}

/**
 * A caption followed by a green pill. With the new price design the pill shows priceParts styled
 * at 7sp and ignores text; otherwise it shows text as given.
 */
@Suppress("NoVerticalPaddings", "LongParameterList", "LongMethod")
@Composable
private fun ConstraintLayoutScope.MiniPreviewEconomy(
    text: String,
    isNewPrice: Boolean,
    priceParts: BatteryButtons.PriceParts,
    main: ConstrainedLayoutReference,
    image: ConstrainedLayoutReference,
) {
    Row(
        modifier = Modifier
            .constrainAs(main) { economyConstraints(image) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Single line, ellipsized, so a long caption cannot push the pill onto a second line.
        Texts.CaptionMedium(
            text = stringResource(R.string.lp_core_palette_lenta_online_economy),
            color = LocalAppColors.current.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
        // The 4dp start padding separates the pill from the caption.
        Label(
            modifier = Modifier.padding(start = 4.dp),
            size = LabelSize.SMALL,
            backgroundColor = LocalAppColors.current.secondaryGreen,
            textColor = LocalAppColors.current.accentGreen,
            text = if (isNewPrice) {
                styledPriceText(
                    fontSize = 7.sp,
                    rub = priceParts.number,
                    nop = priceParts.fractional,
                    kop = priceParts.currency,
                )
            } else {
                text
            },
        )
    }
}

/**
 * Shows the price, then either the without-stamps caption or a stamp count with an icon. The row
 * is centred in the fixed-height label box set by stampsLabelConstraints.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewStampsLabel(
    stampsLabel: VerticalProductPreviewData.StampLabel,
    isNewPrice: Boolean,
    card: ConstrainedLayoutReference,
) {
    Row(
        modifier = Modifier
            .constrainAs(card) { stampsLabelConstraints() }
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RoundedCornerShape(8.dp)
            )
            .testTag("StampsProductLabel"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isNewPrice) {
            // Inside with(stampsLabel), priceParts resolves to the label's own priceParts.
            with(stampsLabel) {
                Texts.CaptionBold(
                    text = styledPriceText(
                        fontSize = 8.sp,
                        rub = priceParts.number,
                        nop = priceParts.fractional,
                        kop = priceParts.currency,
                    ),
                    color = LocalAppColors.current.textPrimary,
                    modifier = Modifier.padding(end = 4.dp).padding(start = 6.dp),
                )
            }
        } else {
            // The old design shows the raw price string passed through removeDecimalZeros.
            Texts.CaptionBold(
                text = removeDecimalZeros(stampsLabel.price),
                color = LocalAppColors.current.textPrimary,
                modifier = Modifier.padding(end = 4.dp).padding(start = 6.dp),
            )
        }
        // When maxDiscountEnabled is set, the count and icon are replaced by a single ellipsized
        // caption with 6dp end padding.
        if (stampsLabel.maxDiscountEnabled) {
            Texts.CaptionBold(
                text = stringResource(R.string.lp_core_uikit_without_stamps),
                color = LocalAppColors.current.mainPrimary,
                modifier = Modifier.padding(end = 6.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            // The trailing space separates this text from the count that follows.
            Texts.CaptionBold(
                text = "за ",
                color = LocalAppColors.current.textPrimary,
            )
            Texts.CaptionBold(
                text = stampsLabel.stampCount.toString(),
                color = LocalAppColors.current.mainPrimary,
            )
            // Padding is applied before size, so the icon occupies 4 + 1 + 13 + 1 = 19dp wide and
            // 1 + 13 + 1 = 15dp tall.
            Image(
                painter = painterResource(PlatformPaletteContainer.get().drawables.stamps),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .padding(1.dp)
                    .size(13.dp)
            )
        }
    }
}

/**
 * A fixed 20dp row. The text uses weight with fill = false, so it is measured after the icons and
 * gets only the width left over. It shrinks and ellipsizes instead of pushing the bought-earlier
 * and partner icons out.
 */
@Suppress("LongMethod", "NoVerticalPaddings")
@Composable
internal fun ConstraintLayoutScope.PreviewWeighting(
    data: VerticalProductPreviewData,
    painters: () -> MaxiVerticalProductPreviewPainters,
    main: ConstrainedLayoutReference,
    image: ConstrainedLayoutReference,
) {
    Row(
        modifier = Modifier
            .height(20.dp)
            .padding(horizontal = 8.dp)
            .constrainAs(main) { weightingConstraints(image) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty priceAndWeightingText removes the text, but both icon composables are still
        // called.
        if (data.priceAndWeightingText.isNotEmpty()) {
            // In the new design the text is tested only for emptiness; what is shown comes from
            // priceAndWeightingPriceParts.
            if (data.isNewPriceDesignEnabled) {
                val priceParts = data.priceAndWeightingPriceParts
                Texts.CaptionMedium(
                    text = styledPriceText(
                        fontSize = 8.sp,
                        rub = priceParts.number,
                        nop = priceParts.fractional,
                        kop = priceParts.currency,
                    ),
                    modifier = Modifier.weight(1f, fill = false),
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                )
            } else {
                Texts.CaptionMedium(
                    text = data.priceAndWeightingText,
                    modifier = Modifier.weight(1f, fill = false),
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // Each icon composable receives the whole data object and a 20dp size. The partner icon
        // gets no padSelf argument.
        PreviewBoughtEarlier(
            data = data,
            painter = painters().boughtEarlierPainter(),
            iconSize = 20.dp,
            padSelf = LocalAppDimens.current.smallSpacing,
        )

        PreviewIsPartner(
            data = data,
            painter = painters().partnerProductPainter(),
            iconSize = 20.dp,
        )
    }
}

/**
 * A square box of imageWidth on each side, aligned top-centre. The image inside is imageWidth by
 * imageHeight, below mediumSpacing of top padding.
 */
@Composable
internal fun ConstraintLayoutScope.PreviewImage(
    card: ConstrainedLayoutReference,
    data: VerticalProductPreviewData.ImageData,
    painters: () -> MaxiVerticalProductPreviewPainters,
    imageTelemetryEnabled: Boolean,
    alpha: Float,
    @StringRes stubText: Int,
) {
    val previewData = data.data
    // Telemetry state is tied to this tag and to the model string; a non-String model passes null.
    val imageTelemetryState = rememberImageTelemetryState("MiniVerticalPdpInCollections", previewData as? String)
    val context = LocalContext.current
    // Unlike the video-frame image, this request sets no explicit cache keys or policies. It is
    // rebuilt only when the context, data, blur flag or telemetry params change.
    val request = remember(context, previewData, imageTelemetryEnabled, imageTelemetryState.params) {
        ImageRequest.Builder(context)
            .data(previewData)
            .crossfade(!imageTelemetryEnabled)
            .allowHardware(!imageTelemetryEnabled)
            .apply { applyImageLoadTelemetry(imageTelemetryState.params) }
            .build()
    }
    val imageWidth = LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.imageWidth
    Box(
        modifier = Modifier
            .size(imageWidth)
            .constrainAs(card) {
                imageConstraints()
            },
        contentAlignment = Alignment.TopCenter,
    ) {
        // The blurred branch also passes a second modifier, 56 by 59dp and centred, plus
        // placeholderPainter uncalled and two positional flags.
        if (imageTelemetryEnabled) {
            AsyncBlurredImage(
                request,
                Modifier
                    .padding(top = LocalAppDimens.current.mediumSpacing)
                    .width(LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.imageWidth)
                    .height(LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.imageHeight),
                Modifier
                    .width(56.dp)
                    .height(59.dp)
                    .align(Alignment.Center),
                painters().placeholderPainter,
                true,
                false,
                alpha = alpha,
            )
        } else {
            // Placeholder and error both use the same placeholder painter, called once for each.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = LocalAppDimens.current.mediumSpacing)
                    .width(LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.imageWidth)
                    .height(LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.imageHeight),
                placeholder = painters().placeholderPainter(),
                error = painters().placeholderPainter(),
                contentScale = ContentScale.Fit,
                alpha = alpha,
            )
        }
        // Same rule as the video-frame image: the stub shows only at alpha other than 1 with a
        // non-zero message id.
        if (alpha != 1f && stubText != 0) {
            Texts.BodySemiBold(
                text = stringResource(stubText),
                color = LocalAppColors.current.textSecondary,
                fontSize = 14.sp.nonScaledSp,
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Fills the width at imageHeight, with smallSpacing padding applied before the constraints and the
 * rounded clip. clearAndSetSemantics with an empty block removes the box and its children from the
 * semantics tree.
 */
@Composable
internal fun ConstraintLayoutScope.VideoPlayer(
    ref: ConstrainedLayoutReference,
    painters: () -> MaxiVerticalProductPreviewPainters,
    goodsId: String,
    url: VerticalProductPreviewData.ImageData.Url,
    data: VerticalProductPreviewData,
    progressVideo: Boolean,
    muteVideo: Boolean,
    getExoPlayer: (String) -> ExoPlayer?,
    onVideoIsShowing: (String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalAppDimens.current.verticalProductPreview.miniPdpInCollections.imageHeight)
            .padding(LocalAppDimens.current.smallSpacing)
            .constrainAs(ref) {
                videoConstraints()
            }
            .clip(RoundedCornerShape(LocalAppDimens.current.mediumSpacing))
            .clearAndSetSemantics { },
        contentAlignment = Alignment.TopCenter,
    ) {
        // The player is fetched when the box first enters composition or goodsId changes, and kept
        // across other recompositions.
        val player = remember(goodsId) { getExoPlayer(goodsId) }
        // Calls onVideoIsShowing each time a new goodsId enters composition. The empty onDispose
        // undoes nothing; the main composable's own DisposableEffect releases the player.
        DisposableEffect(goodsId) {
            onVideoIsShowing(goodsId)
            onDispose { }
        }
        // The player may be null when getExoPlayer returns none. keepContentOnReset keeps the
        // shown frame when the player is reset, and the image composable is passed as the frame's
        // trailing content.
        ContentFrame(
            player = player,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            keepContentOnReset = true,
        ) {
            MiniVerticalPdpInCollectionsProductPreviewVideoContent(
                url,
                progressVideo,
                data,
                muteVideo,
                painters,
            )
        }
    }
}
