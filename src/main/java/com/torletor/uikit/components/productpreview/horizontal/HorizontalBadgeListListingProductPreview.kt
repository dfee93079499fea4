/*
 * Lays out a horizontal product card whose pieces are placed inside one Compose ConstraintLayout.
 * HorizontalBadgeListListingProductPreview wraps the card in HorizontalPreviewContainer, sends a
 * card click to the adult or the regular listener, and places the description and the optional
 * battery buttons. The other composables (image or video, badges, rating, prices, weight price,
 * bought-earlier and partner icons) are helpers. Those that take a ConstraintLayoutScope attach
 * themselves with constrainAs to the reference they are given and link to other references, so
 * each reference must come from the same createRefs call. Several helpers compose nothing when
 * their data is empty, such as a zero rating, an empty description, an empty badge list or an
 * empty regular price.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.ContentFrame
import androidx.media3.ui.compose.SURFACE_TYPE_SURFACE_VIEW
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.BottomToTopVerticalGrid
import com.torletor.uikit.components.CircleIcon
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.TwoTextsWithOverflowFirst
import com.torletor.uikit.components.image.rememberImageTelemetryState
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.productpreview.HorizontalPreviewContainer
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.styles.priceStroke
import com.torletor.uikit.components.styles.styledPriceText

/**
 * Builds the card in two layers. HorizontalPreviewContainer receives the description text and the
 * click lambda. Inside it, a ConstraintLayout places PreviewDescription and PreviewButtons, each
 * constrained against the other's reference. Of the product, only goodsId, descriptionText and
 * batteryState are read directly here; the whole product is also handed on to PreviewDescription.
 */
@Composable
fun HorizontalBadgeListListingProductPreview(
    modifier: Modifier,
    product: VerticalProductPreviewData,
    waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    onPreviewClickListener: (String) -> Unit,
    onLikeClick: (String) -> Unit,
    onAnimationEnded: (String, Boolean) -> Unit,
    maxiPainters: MaxiVerticalProductPreviewPainters,
    onQuantityDiscountClickListener: (Int, String) -> Unit,
    onAdvertLabelClick: (String) -> Unit,
    adultBatteryListeners: BatteryButtons.AdultBatteryListeners,
    isAdultListing: Boolean,
    isOnlyPickup: Boolean,
    onlyPickupBatteryListeners: BatteryButtons.OnlyPickupBatteryListeners,
    blockedForSaleBatteryListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    adultPreviewClickListener: (String) -> Unit,
    deliveryType: DeliveryType,
    isThreeLineNames: Boolean,
    supportsLoyaltyPoints: Boolean,
    horizontalPadding: Boolean,
    similarGoodBlockListener: BatteryButtons.SimilarGoodsButtonListener,
    fakeDoorBatteryListeners: BatteryButtons.FakeDoorBatteryListeners,
    qtyCustomClickListener: BatteryButtons.CustomQtyButtonListener,
    onPlacementIdChanged: ((String, Int, Int, Int) -> Unit)?,
    getPlayer: (String) -> ExoPlayer?,
    releasePlayer: (String) -> Unit,
) {
    // goodsId is the key passed to every listener, so each callback knows which item it came from.
    val goodsId = product.goodsId
    val descriptionText = product.descriptionText

    // The container's arguments are positional; the trailing block is the card body and the lambda
    // just before it handles the card click.
    HorizontalPreviewContainer(
        modifier,
        false,
        descriptionText,
        {
            // For example, with isAdultListing true a tap calls
            // adultPreviewClickListener(goodsId), and onPreviewClickListener is not called at all.
            if (isAdultListing) {
                adultPreviewClickListener(goodsId)
            } else {
                onPreviewClickListener(goodsId)
            }
        },
    ) {
        // Full width lets parent.end constraints in the children reach the right edge of the card.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The two references are crossed: the description receives batteryButtons as its
            // descriptionRef, and the buttons receive description as theirs. Each reference is
            // attached by exactly one child through constrainAs.
            val (description, batteryButtons) = createRefs()

            // isThreeLineNames is passed on as alcoholTapListenersEnabled, which
            // PreviewDescription uses to pick the line limit.
            PreviewDescription(
                scope = this,
                data = product,
                reference = description,
                descriptionRef = batteryButtons,
                alcoholTapListenersEnabled = isThreeLineNames,
            )
            // Copying the value into a local val lets the null check smart-cast it for
            // PreviewButtons.
            val batteryState = product.batteryState
            // A null state skips PreviewButtons entirely. BatteryState.Empty differs: it reaches
            // PreviewButtons, which then draws nothing.
            if (batteryState != null) {
                PreviewButtons(
                    scope = this,
                    state = batteryState,
                    outOfStockButtons = outOfStockBatteryListeners,
                    batteryCreated = batteryButtons,
                    waresButtons = waresBatteryListeners,
                    adultButtons = adultBatteryListeners,
                    blockedForSaleButtons = blockedForSaleBatteryListeners,
                    isAdditionalHintEnabled = isAdultListing,
                    isMaxQuantityBatteryEnabled = isOnlyPickup,
                    alcoholTapListenersEnabled = isThreeLineNames,
                    onlyPickupButtons = onlyPickupBatteryListeners,
                    goodsId = goodsId,
                    descriptionRef = description,
                    similarGoodsButtonsListener = similarGoodBlockListener,
                    isNewPriceDesignEnabled = supportsLoyaltyPoints,
                    fakeDoorButtonsListeners = fakeDoorBatteryListeners,
                    customQtyListener = qtyCustomClickListener,
                )
            }
        }
    }
}

/**
 * Loads the product picture through a Coil ImageRequest into the left half of the row. When the
 * expiration fraction is below 1 and a text resource is given, it dims the image and overlays
 * centered text.
 */
@Composable
fun PreviewImage(
    scope: ConstraintLayoutScope,
    data: VerticalProductPreviewData.ImageData,
    reference: ConstrainedLayoutReference,
    painters: @Composable () -> Painter,
    isInStock: Boolean,
    milkExpirationAsPercent: Float,
    milkExpirationTextRes: Int,
) {
    with(scope) {
        // The Android context is only needed to create the ImageRequest builder.
        val context = LocalContext.current
        val imageData = data.data
        // Telemetry is keyed by this component name and the image string. Data that is not a
        // String, such as a resource id, is passed as a null key.
        val telemetryState = rememberImageTelemetryState(
            "HorizontalBadgeListListingProductPreview",
            imageData as? String,
        )
        val request = ImageRequest.Builder(context)
            .data(imageData)
            .apply {
                // The same string is used as both the memory and the disk cache key, so cards
                // showing one URL share cache entries. Non-String data passes null here too.
                memoryCacheKey(imageData as? String)
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCacheKey(imageData as? String)
                diskCachePolicy(CachePolicy.ENABLED)
            }
            .allowHardware(false)
            .crossfade(true)
            .apply { applyImageLoadTelemetry(telemetryState.params) }
            .build()
        // The box takes the full height and half the width of the row, inset by smallSpacing, on a
        // rounded background.
        Box(
            modifier = Modifier
                .fillMaxHeight(1.0f)
                .fillMaxWidth(0.5f)
                .padding(all = LocalAppDimens.current.smallSpacing)
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = LocalAppShapes.current.buttonShape,
                )
                .constrainAs(reference) {
                    // fillToConstraints with both top and bottom linked to the parent makes the
                    // image exactly as tall as the row that the description and buttons produce.
                    height = Dimension.fillToConstraints
                    start.linkTo(anchor = parent.start)
                    top.linkTo(anchor = parent.top)
                    bottom.linkTo(anchor = parent.bottom)
                }
        ) {
            // milkExpirationAsPercent is used directly as alpha, so 1.0f draws the image opaque
            // and 0.4f draws it at 40% opacity.
            AsyncBlurredImage(
                request = request,
                modifier = Modifier
                    .fillMaxSize(1.0f)
                    .testTag("ItemImage"),
                placeholder = painters,
                isBlurred = isInStock,
                alpha = milkExpirationAsPercent,
            )

            // Text appears only for a fraction other than 1.0f together with a non-zero resource.
            // For example, 0.4f with a real string id gives a faded image plus a label, while
            // resource 0 skips the label so stringResource is never called with it.
            when {
                milkExpirationAsPercent == 1.0f || milkExpirationTextRes == 0 -> Unit
                else ->
                    Texts.BodySemiBold(
                        text = stringResource(id = milkExpirationTextRes),
                        color = LocalAppColors.current.textSecondary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.align(Alignment.Center),
                    )
            }
        }
    }
}

/**
 * Plays a product video in the same half-width slot that PreviewImage uses. The still image at
 * url.data is given to ContentFrame as content drawn over the player surface. The player comes
 * from the caller's factory, and the caller is told when it is no longer needed.
 */
@Composable
fun VideoPlayer(
    scope: ConstraintLayoutScope,
    nextReference: ConstrainedLayoutReference,
    videoUrl: String,
    url: VerticalProductPreviewData.ImageData.Url,
    data: VerticalProductPreviewData,
    painters: @Composable () -> Painter,
    isVolumeListenEnabled: Boolean,
    isPlayerLoadedTelemetryEnabled: Boolean,
    exoPlayerMemoizedFactory: (String) -> ExoPlayer,
    onPlayerDisposed: (String) -> Unit,
) {
    with(scope) {
        // The box is clipped to an 8dp rounded shape and cleared from semantics, so accessibility
        // services ignore the video and everything inside it.
        Box(
            modifier = Modifier
                .fillMaxHeight(1.0f)
                .fillMaxWidth(0.5f)
                .padding(all = LocalAppDimens.current.smallSpacing)
                .constrainAs(nextReference) {
                    height = Dimension.fillToConstraints
                    start.linkTo(anchor = parent.start)
                    top.linkTo(anchor = parent.top)
                    bottom.linkTo(anchor = parent.bottom)
                }
                .clip(RoundedCornerShape(8.dp))
                .clearAndSetSemantics {}
        ) {
            // The player is created once for each video URL of this item.
            val exoPlayer = remember(videoUrl) {
                exoPlayerMemoizedFactory(videoUrl)
            }
            // Keyed on the same URL as the remember above, so every factory call is paired with
            // one onPlayerDisposed. Switching from URL A to URL B creates B's player and reports A
            // as disposed; leaving composition reports the current URL.
            DisposableEffect(videoUrl) {
                onDispose {
                    onPlayerDisposed(videoUrl)
                }
            }
            // Positional arguments: the player, a full-size modifier, a SurfaceView surface, Crop
            // scaling to fill the box, and a true flag; the trailing lambda is the still-image
            // content.
            ContentFrame(
                exoPlayer,
                Modifier.fillMaxSize(1f),
                SURFACE_TYPE_SURFACE_VIEW,
                ContentScale.Crop,
                true,
            ) {
                AsyncImage(
                    model = url.data,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painters(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Stacks the product's nameplates in a grid under the image and reports each title once when its
 * badge first composes. Nothing is drawn when the list is empty or alcoholTapListenersEnabled is
 * true.
 */
@Composable
fun PreviewBadgeImage(
    scope: ConstraintLayoutScope,
    badges: List<VerticalProductPreviewData.Nameplate>,
    nextReference: ConstrainedLayoutReference,
    imageRef: ConstrainedLayoutReference,
    alcoholTapListenersEnabled: Boolean,
    onComposeLaunched: (
        badgeName: String,
    ) -> Unit,
) {
    with(scope) {
        if (badges.isNotEmpty() && !alcoholTapListenersEnabled) {
            // The grid spans from 5.5dp inside the image start to the image end and begins at the
            // image bottom. Both dimensions follow these constraints.
            val modifier = Modifier
                .constrainAs(nextReference) {
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    start.linkTo(imageRef.start, 5.5f.dp)
                    top.linkTo(imageRef.bottom)
                    end.linkTo(imageRef.end)
                }

            Box(modifier = modifier) {
                BottomToTopVerticalGrid(spacing = LocalAppDimens.current.smallSpacing) {
                    badges.forEach {
                        // it.title is both displayed and passed to the callback.
                        val badgeUrl = it.title
                        BadgesImages(
                            text = badgeUrl,
                            color = getBadgeBackgroundColor(it.backgroundColor),
                        )
                        // LaunchedEffect keyed on the title runs onComposeLaunched when the badge
                        // enters composition and again only if that title changes, not on every
                        // recomposition. Two badges with the same title each fire, because each
                        // loop position has its own effect.
                        LaunchedEffect(badgeUrl) {
                            onComposeLaunched(badgeUrl)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the description text with the pack suffix, filling the width between descriptionRef and
 * the parent end. The maximum line count depends on the flag, the stamp or loyalty state, and the
 * battery state.
 */
@Composable
fun PreviewDescription(
    scope: ConstraintLayoutScope,
    data: VerticalProductPreviewData,
    reference: ConstrainedLayoutReference,
    descriptionRef: ConstrainedLayoutReference,
    alcoholTapListenersEnabled: Boolean,
) {
    with(scope) {
        // With an empty description nothing is composed, so the passed reference is never
        // attached.
        if (data.descriptionText.isNotEmpty()) {
            val mediumSpacing = LocalAppDimens.current.mediumSpacing
            val smallSpacing = LocalAppDimens.current.smallSpacing
            val batteryState = data.batteryState
            // Counts as regular only when the state is Primary and that Primary battery is active.
            val isBatteryRegular = batteryState is BatteryButtons.BatteryState.Primary && batteryState.isBatteryActive
            // Stamps or the loyalty price only matter when alcoholTapListenersEnabled is true;
            // otherwise this is false.
            val stampOrLoyaltyVisible = alcoholTapListenersEnabled && (data.stampsData.stampLabel != null || data.isLoyaltyCardPrice)
            // Line limits: flag false gives 2. Flag true with a stamp label or loyalty price gives
            // 2. Flag true with an active Primary battery and no stamp gives 1. Flag true
            // otherwise gives 3.
            TwoTextsWithOverflowFirst(
                text = data.descriptionText,
                suffix = data.pack,
                maxLines = if (stampOrLoyaltyVisible) {
                    2
                } else if (alcoholTapListenersEnabled && isBatteryRegular) {
                    1
                } else if (alcoholTapListenersEnabled) {
                    3
                } else {
                    2
                },
                textSize = 14.sp,
                lineHeight = 19.6.sp,
                modifier = Modifier
                    .padding(end = LocalAppDimens.current.smallSpacing)
                    .constrainAs(reference) {
                        top.linkTo(anchor = parent.top)
                        bottom.linkTo(anchor = parent.bottom)
                        width = Dimension.fillToConstraints
                        // preferredWrapContent wraps the text but lets the constraints shrink it
                        // when the space between top and bottom is smaller.
                        height = Dimension.preferredWrapContent
                        // Starts mediumSpacing in from the start of descriptionRef. The caller
                        // passes the battery buttons reference here.
                        start.linkTo(descriptionRef.start, mediumSpacing)
                        // The end is smallSpacing from the parent end, and the modifier's end
                        // padding of smallSpacing sits inside that margin.
                        end.linkTo(parent.end, smallSpacing)
                    },
                testTag = "ItemDescription",
            )
        }
    }
}

/**
 * Shows the star rating badge in the top-start corner of the image.
 */
@Composable
fun PreviewRating(
    scope: ConstraintLayoutScope,
    rating: Float,
    ratingText: String,
    paintForRatingStar: Painter,
    reference: ConstrainedLayoutReference,
    imageRef: ConstrainedLayoutReference,
) {
    // A rating of exactly 0.0f means nothing is composed and the reference is left unattached. Any
    // other value, including a small one such as 0.1f, is drawn.
    if (rating == 0.0f) return
    with(scope) {
        // Positional arguments: the rating, the modifier, the text, null, and the star painter.
        RatingStars.TextRatingStarWithBackground(
            rating,
            Modifier
                .constrainAs(reference) {
                    // The padding comes after constrainAs, so it insets the badge inside the image
                    // corner rather than shifting the anchor.
                    top.linkTo(imageRef.top)
                    start.linkTo(imageRef.start)
                }
                .padding(
                    start = LocalAppDimens.current.smallSpacing,
                    top = LocalAppDimens.current.smallSpacing,
                )
                .testTag("ItemRating"),
            ratingText,
            null,
            paintForRatingStar,
        )
    }
}

/**
 * Draws a column with an optional subscription or loyalty label, the current price and the
 * old-price line, placed below the rating and aligned with the description start. Colors and
 * formatting follow the price flags, the delivery type and whether the battery state turns on the
 * new price design.
 */
@Composable
fun PreviewPrices(
    scope: ConstraintLayoutScope,
    priceText: String,
    oldPriceText: String,
    ratingRef: ConstrainedLayoutReference,
    descriptionRef: ConstrainedLayoutReference,
    imageRef: ConstrainedLayoutReference,
    reference: ConstrainedLayoutReference,
    isLoyaltyCardPrice: Boolean,
    isRedPrice: Boolean,
    isUserPrice: Boolean,
    isSubscriptionAvailable: Boolean,
    deliveryType: DeliveryType,
    formsForSaleInContactlessId: Boolean,
    formsForSaleInContactlessStatus: String,
    discountLabel: String,
    isLoyaltyCardLabelVisible: Boolean,
    priceParts: BatteryButtons.PriceParts,
    batteryState: BatteryButtons.BatteryState?,
) {
    with(scope) {
        // && binds tighter than ||, so this is true either for Primary with
        // isNewPriceDesignEnabled or for Secondary.InfoIcon with togglesEnabled. Any other state,
        // or null, is false.
        val isNewPrice = batteryState is BatteryButtons.BatteryState.Primary && batteryState.isNewPriceDesignEnabled
                || batteryState is BatteryButtons.BatteryState.Secondary.InfoIcon && batteryState.togglesEnabled
        val hasOldPrice = oldPriceText.isNotEmpty()
        // The user-price color wins over everything else. Otherwise, with isRedPrice true: ordinal
        // 0 with no old price gives textPrimary, ordinal 1 or 2 gives accentRed, and any other
        // ordinal throws NoWhenBranchMatchedException during composition.
        val priceTagColor = if (isUserPrice) {
            // Subscription price color
            Color(0xFF029154)
        } else {
            // For the first delivery type the price is red only when an old price is shown
            val isRedPriceShown = when (deliveryType.ordinal) {
                0 -> hasOldPrice && isRedPrice
                1, 2 -> isRedPrice
                else -> throw NoWhenBranchMatchedException()
            }
            if (isRedPriceShown) {
                LocalAppColors.current.accentRed
            } else {
                LocalAppColors.current.textPrimary
            }
        }
        // The column hangs between the rating bottom and the image bottom, starting at the same x
        // position as the description.
        Column(
            modifier = Modifier
                .testTag("HorizontalCartItemPrice")
                .constrainAs(reference) {
                    top.linkTo(ratingRef.bottom)
                    bottom.linkTo(imageRef.bottom)
                    start.linkTo(descriptionRef.start)
                },
        ) {
            // The subscription check comes first. With isSubscriptionAvailable true but
            // isUserPrice false, no label is shown at all, even when the loyalty card flags are
            // set.
            if (isSubscriptionAvailable) {
                if (isUserPrice) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
                    ) {
                        Texts.CaptionMedium(
                            text = stringResource(id = R.string.lp_core_uikit_with_subscription),
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            } else if (isLoyaltyCardPrice && isLoyaltyCardLabelVisible) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.lp_core_ic_card1_16),
                        contentDescription = null,
                        modifier = Modifier.size(LocalAppDimens.current.largeSpacing),
                    )
                    Texts.CaptionMedium(
                        text = stringResource(id = R.string.lp_core_uikit_card_1),
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Start
                    )
                }
            }

            // An empty price string hides only the headline; the label above it and the old-price
            // line below it still show.
            if (priceText.isNotEmpty()) {
                // In the old design the plain priceText is shown. In the new design priceText is
                // only a presence check, and the digits come from the battery state's parts.
                val price = if (!isNewPrice) {
                    AnnotatedString(priceText)
                } else {
                    // The else branch only satisfies the compiler, because isNewPrice is true only
                    // for these two state types.
                    val parts = when (batteryState) {
                        is BatteryButtons.BatteryState.Primary -> batteryState.priceParts
                        is BatteryButtons.BatteryState.Secondary.InfoIcon -> batteryState.costParts
                        else -> BatteryButtons.PriceParts.EMPTY
                    }
                    // The 10sp size is wrapped with nonScaledSp, which is handed to
                    // styledPriceText along with the parts.
                    styledPriceText(10.sp.nonScaledSp, parts.number, parts.fractional, parts.currency)
                }
                Texts.Headline(
                    text = price,
                    color = priceTagColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    modifier = Modifier,
                )
            }

            // The old-price line has three mutually exclusive forms: a contactless economy label,
            // a red-price form with an optional discount label, and a plain old price.
            if (hasOldPrice) {
                // Both the flag and a non-empty status are required. With the flag set but an
                // empty status, the code falls through to the red or plain form.
                if (formsForSaleInContactlessId && formsForSaleInContactlessStatus.isNotEmpty()) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Texts.CaptionMedium(
                            text = stringResource(id = R.string.lp_core_palette_lenta_online_economy),
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start
                        )
                        // The new design builds the label from the priceParts parameter rather
                        // than from the battery state, at 7sp. The old design shows the status
                        // string as-is.
                        val labelText: CharSequence = if (isNewPrice) {
                            styledPriceText(7.sp.nonScaledSp, priceParts.number, priceParts.fractional, priceParts.currency)
                        } else {
                            formsForSaleInContactlessStatus
                        }
                        Label(
                            labelText,
                            LabelSize.SMALL,
                            Modifier.padding(start = LocalAppDimens.current.smallSpacing),
                            backgroundColor = LocalAppColors.current.secondaryGreen,
                            textColor = LocalAppColors.current.accentGreen,
                        )
                    }
                } else if (isRedPrice) {
                    // Red-price form: the regular price comes first, then the discount label when
                    // there is one.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The new design takes the regular parts from the same state types as the
                        // price and passes null for the currency. priceStroke receives
                        // isUserPrice.
                        if (isNewPrice) {
                            val regularParts = when (batteryState) {
                                is BatteryButtons.BatteryState.Primary -> batteryState.priceRegularParts
                                is BatteryButtons.BatteryState.Secondary.InfoIcon -> batteryState.costRegularParts
                                else -> BatteryButtons.PriceParts.EMPTY
                            }
                            Texts.CaptionMedium(
                                text = styledPriceText(7.sp.nonScaledSp, regularParts.number, regularParts.fractional, null),
                                modifier = Modifier.priceStroke(isUserPrice),
                                color = LocalAppColors.current.textSecondary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Start
                            )
                        } else {
                            // In the old design the old price is drawn with a strikethrough at
                            // 12sp.
                            Texts.Caption1MediumStrikethrough(
                                text = oldPriceText,
                                color = LocalAppColors.current.textSecondary,
                                fontSize = 12.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Start
                            )
                        }
                        // An empty discountLabel leaves only the old price in this row.
                        if (discountLabel.isNotEmpty()) {
                            // The label uses the same fixed color as the user price when
                            // isUserPrice is true, and accentRed otherwise.
                            val labelColor = if (isUserPrice) {
                                Color(0xFF029154)
                            } else {
                                LocalAppColors.current.accentRed
                            }
                            Label(
                                discountLabel,
                                LabelSize.SMALL,
                                Modifier.padding(start = 4.dp),
                                backgroundColor = labelColor,
                                textColor = LocalAppColors.current.textTertiary,
                            )
                        }
                    }
                } else {
                    // Plain form: the new design strokes the regular parts with the no-argument
                    // priceStroke, and the old design shows oldPriceText without a strikethrough.
                    if (isNewPrice) {
                        val regularParts = when (batteryState) {
                            is BatteryButtons.BatteryState.Primary -> batteryState.priceRegularParts
                            is BatteryButtons.BatteryState.Secondary.InfoIcon -> batteryState.costRegularParts
                            else -> BatteryButtons.PriceParts.EMPTY
                        }
                        Texts.CaptionMedium(
                            text = styledPriceText(7.sp.nonScaledSp, regularParts.number, regularParts.fractional, null),
                            modifier = Modifier.priceStroke(),
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start
                        )
                    } else {
                        Texts.CaptionMedium(
                            text = oldPriceText,
                            modifier = Modifier,
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        }
    }
}

/**
 * Chooses the battery button composable for the current state and places it under the description
 * at the parent's end. Each click listener is adapted to that button's callback.
 */
@Composable
fun PreviewButtons(
    scope: ConstraintLayoutScope,
    state: BatteryButtons.BatteryState,
    outOfStockButtons: BatteryButtons.OutOfStockBatteryListeners,
    batteryCreated: ConstrainedLayoutReference,
    waresButtons: BatteryButtons.WaresBatteryListeners,
    adultButtons: BatteryButtons.AdultBatteryListeners,
    blockedForSaleButtons: BatteryButtons.BlockedForSaleBatteryListeners,
    isAdditionalHintEnabled: Boolean,
    isMaxQuantityBatteryEnabled: Boolean,
    alcoholTapListenersEnabled: Boolean,
    onlyPickupButtons: BatteryButtons.OnlyPickupBatteryListeners,
    goodsId: String,
    descriptionRef: ConstrainedLayoutReference,
    similarGoodsButtonsListener: BatteryButtons.SimilarGoodsButtonListener,
    isNewPriceDesignEnabled: Boolean,
    fakeDoorButtonsListeners: BatteryButtons.FakeDoorBatteryListeners,
    customQtyListener: BatteryButtons.CustomQtyButtonListener,
) {
    // Every state gets the shared modifier: the constraints, the rounded background and the full
    // width.
    with(scope) {
        val modifier = Modifier
            .constrainAs(batteryCreated) {
                // Below the description reference and above the parent bottom, aligned to the
                // parent end.
                top.linkTo(descriptionRef.bottom)
                bottom.linkTo(parent.bottom)
                end.linkTo(anchor = parent.end)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = LocalAppShapes.current.buttonShape,
            )
            .fillMaxWidth(1f)
        // The first matching branch wins, so InfoIcon states are handled before the broader
        // Secondary check can claim them.
        when (state) {
            is BatteryButtons.BatteryState.Secondary.InfoIcon -> {
                // InfoIcon clicks go to blockedForSaleButtons with goodsId bound. Other Secondary
                // states pass outOfStockButtons.onClick through unchanged.
                BatteryButtons.SecondaryBatteryButton(
                    modifier,
                    state,
                    onClick = { blockedForSaleButtons.onClick(goodsId) },
                )
            }

            is BatteryButtons.BatteryState.Secondary -> {
                BatteryButtons.SecondaryBatteryButton(
                    modifier,
                    state,
                    onClick = outOfStockButtons.onClick,
                )
            }

            is BatteryButtons.BatteryState.Primary -> {
                // Arguments are positional: the listener groups and flags are handed over in
                // order, with three listener slots passed as null.
                BatteryButtons.PrimaryBatteryButton(
                    modifier,
                    state,
                    waresButtons,
                    null,
                    null,
                    null,
                    adultButtons,
                    isAdditionalHintEnabled,
                    isMaxQuantityBatteryEnabled,
                    goodsId,
                    onlyPickupButtons,
                    alcoholTapListenersEnabled,
                    isNewPriceDesignEnabled,
                    fakeDoorButtonsListeners,
                    customQtyListener,
                )
            }

            // Empty composes nothing here, so the shared modifier and its constraints go unused.
            BatteryButtons.BatteryState.Empty -> Unit
            is BatteryButtons.BatteryState.SimilarProducts -> {
                // The goodsId is bound into the lambda, so the similar-goods listener learns which
                // item was tapped.
                BatteryButtons.SimilarProductButton(
                    modifier = modifier,
                    state = state,
                    onClick = { similarGoodsButtonsListener.onClick(goodsId) },
                )
            }
        }
    }
}

/**
 * Draws a circle icon with a 2dp ring in the background color when the product was bought earlier,
 * and nothing otherwise. It takes no scope, so the caller positions it.
 */
@Composable
fun PreviewBoughtEarlier(
    data: VerticalProductPreviewData,
    purchasedIconPainter: Painter,
) {
    if (data.boughtEarlier) {
        Box(
            modifier = Modifier
                .padding(end = 3.dp)
                .border(
                    width = 2.dp,
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = LocalAppShapes.current.iconsShape,
                ),
        ) {
            // The asymmetric 5dp start and 7dp end padding sit on top of the shared iconPadding.
            CircleIcon(
                painter = purchasedIconPainter,
                modifier = Modifier,
                color = LocalAppColors.current.accentBlue,
                backgroundColor = LocalAppColors.current.secondaryBlue,
                padding = LocalAppDimens.current.iconPadding,
                endPadding = 7.dp,
                startPadding = 5.dp,
            )
        }
    }
}

/**
 * Same ring-and-circle form as PreviewBoughtEarlier, using the orange palette for partner
 * products, with no extra outer or side padding.
 */
@Composable
fun PreviewIsPartner(
    data: VerticalProductPreviewData,
    plusIconPainter: Painter,
) {
    if (data.isPartner) {
        Box(
            modifier = Modifier
                .border(
                    width = 2.dp,
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = LocalAppShapes.current.iconsShape,
                ),
        ) {
            CircleIcon(
                painter = plusIconPainter,
                modifier = Modifier,
                color = LocalAppColors.current.accentOrange,
                backgroundColor = LocalAppColors.current.secondaryOrange,
                padding = LocalAppDimens.current.iconPadding,
            )
        }
    }
}

/**
 * Shows a secondary price line under the description, starting at the rating's end. Nothing is
 * composed when priceReg is empty.
 */
@Composable
fun PreviewWeighting(
    scope: ConstraintLayoutScope,
    priceReg: String,
    isWeighting: Boolean,
    weightPriceParts: BatteryButtons.PriceParts,
    reference: ConstrainedLayoutReference,
    ratingRef: ConstrainedLayoutReference,
    descriptionRef: ConstrainedLayoutReference,
) {
    with(scope) {
        if (priceReg.isNotEmpty()) {
            // When isWeighting is true, priceReg is only a presence check: the text is built from
            // weightPriceParts at 8sp. Otherwise priceReg is shown as given.
            if (isWeighting) {
                Texts.CaptionMedium(
                    text = styledPriceText(
                        8.sp.nonScaledSp,
                        weightPriceParts.number,
                        weightPriceParts.fractional,
                        weightPriceParts.currency,
                    ),
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.constrainAs(reference) {
                        top.linkTo(descriptionRef.bottom)
                        start.linkTo(ratingRef.end)
                    }
                )
            } else {
                Texts.CaptionMedium(
                    text = priceReg,
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.constrainAs(reference) {
                        // Both branches attach the same reference with identical constraints, so
                        // only the text differs between them.
                        top.linkTo(descriptionRef.bottom)
                        start.linkTo(ratingRef.end)
                    }
                )
            }
        }
    }
}
