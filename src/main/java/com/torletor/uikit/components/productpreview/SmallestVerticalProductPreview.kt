/*
 * Draws the smallest vertical product card: a shadowed, clickable container holding one
 * ConstraintLayout with the product image (or a muted looping video laid over it), an optional
 * promo label, a price-and-description column, and an add-to-cart battery control picked from the
 * battery state. SmallestVerticalProductPreview creates four layout references and passes them to
 * the helper composables. Each helper runs inside that shared ConstraintLayoutScope and binds
 * itself with constrainAs, so the helpers depend on one another's references. The label sits on
 * the battery's top, the text column's end depends on whether the battery is compact, and the
 * info-icon battery hangs below the text column. The video player is created per URL and released
 * when it leaves composition or the URL changes.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.platform.catalog.similar.content.buildStyledPrice
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.BatteryButtons.AdultBatteryListeners
import com.torletor.uikit.components.BatteryButtons.BatteryState.Primary
import com.torletor.uikit.components.BatteryButtons.BatteryState.Secondary
import com.torletor.uikit.components.BatteryButtons.BatteryState.Secondary.InfoIcon
import com.torletor.uikit.components.BatteryButtons.BlockedForSaleBatteryListeners
import com.torletor.uikit.components.BatteryButtons.FakeDoorBatteryListeners
import com.torletor.uikit.components.BatteryButtons.OnlyPickupBatteryListeners
import com.torletor.uikit.components.BatteryButtons.OutOfStockBatteryListeners
import com.torletor.uikit.components.BatteryButtons.PriceParts
import com.torletor.uikit.components.BatteryButtons.WaresBatteryListeners
import com.torletor.uikit.components.EyeSettings
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.image.rememberImageTelemetryState

/**
 * Chooses and places the battery button for the card's battery state, binding it to
 * parentConstraint inside the caller's ConstraintLayout. Only the InfoIcon and Primary branches
 * get goodsId, taken from verticalProductPreviewData. A state that matches none of the three
 * branches composes nothing, so parentConstraint stays unbound.
 */
@Composable
internal fun PreviewShowcaseBattery(
    constraintLayoutScope: ConstraintLayoutScope,
    verticalProductPreviewData: VerticalProductPreviewData,
    blockedForSaleBatteryListeners: BlockedForSaleBatteryListeners,
    outOfStockBatteryListeners: OutOfStockBatteryListeners,
    parentConstraint: ConstrainedLayoutReference,
    topConstraint: ConstrainedLayoutReference,
    waresBatteryListeners: WaresBatteryListeners,
    adultBatteryListeners: AdultBatteryListeners,
    onlyPickupBatteryListeners: OnlyPickupBatteryListeners?,
    isDiscount: Boolean,
    isStampInstallEnable: Boolean,
    isElectronicStamping: Boolean,
    fakeDoorBatteryListeners: FakeDoorBatteryListeners,
    customQtyButtonListener: BatteryButtons.CustomQtyButtonListener,
) {
    // The with block gives access to constrainAs and to the parent reference of the caller's
    // layout.
    with(constraintLayoutScope) {
        val state = verticalProductPreviewData.batteryState
        val goodsId = verticalProductPreviewData.goodsId
        when {
            // InfoIcon is tested before the general Secondary branch. It is the only branch that
            // links a top edge, 4dp under topConstraint (the text column at the call site), so it
            // stretches between the text and the card's bottom.
            state is InfoIcon -> {
                BatteryButtons.SecondaryBatteryButton(
                    modifier = Modifier.constrainAs(parentConstraint) {
                        top.linkTo(topConstraint.bottom, margin = 4.dp)
                        start.linkTo(anchor = parent.start, margin = 4.dp)
                        end.linkTo(anchor = parent.end, margin = 4.dp)
                        bottom.linkTo(anchor = parent.bottom, margin = 4.dp)
                    },
                    state = state,
                    onClick = {
                        blockedForSaleBatteryListeners.onClick(
                            verticalProductPreviewData.goodsId,
                        )
                    },
                )
            }

            // With no top link, the button hangs from the card's bottom edge, inset 4dp on each
            // side.
            state is Secondary -> {
                BatteryButtons.SecondaryBatteryButton(
                    modifier = Modifier.constrainAs(parentConstraint) {
                        start.linkTo(anchor = parent.start, margin = 4.dp)
                        end.linkTo(anchor = parent.end, margin = 4.dp)
                        bottom.linkTo(anchor = parent.bottom, margin = 4.dp)
                    },
                    state = state,
                    onClick = outOfStockBatteryListeners.onClick,
                )
            }

            state is Primary -> {
                BatteryButtons.PrimaryBatteryButton(
                    modifier = if (state.isBatteryActive) {
                        Modifier.constrainAs(parentConstraint) {
                            start.linkTo(anchor = parent.start, margin = 4.dp)
                            end.linkTo(anchor = parent.end, margin = 4.dp)
                            bottom.linkTo(anchor = parent.bottom, margin = 4.dp)
                            width = Dimension.fillToConstraints
                        }
                    } else {
                        Modifier.width(40.dp).constrainAs(parentConstraint) {
                            end.linkTo(anchor = parent.end, margin = 4.dp)
                            bottom.linkTo(anchor = parent.bottom, margin = 4.dp)
                        }
                    }.testTag("carouselProductAddToCartButton"),
                    state = state,
                    waresListeners = waresBatteryListeners,
                    stampsData = verticalProductPreviewData.stampsData,
                    adultListeners = adultBatteryListeners,
                    goodsId = goodsId,
                    onlyPickupListeners = onlyPickupBatteryListeners,
                    fakeDoorListeners = fakeDoorBatteryListeners,
                    customQtyButtonListener = customQtyButtonListener,
                )
            }

            else -> Unit
        }
    }
}

/**
 * Shows the one-line description with the quantum size trailing it. Nothing is drawn when
 * descriptionText is empty, even if quantumSize has text.
 */
@Composable
internal fun PreviewShowcaseDescription(
    constraintLayoutScope: ConstraintLayoutScope,
    verticalProductPreviewData: VerticalProductPreviewData,
) {
    with(verticalProductPreviewData) {
        if (descriptionText.isNotEmpty()) {
            Row {
                // weight(1f) makes Row measure the unweighted quantum size first, so the
                // description takes only the remaining width and is the part that gets ellipsized.
                Texts.CaptionMedium(
                    text = descriptionText,
                    modifier = Modifier
                        .weight(1f),
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                )

                if (quantumSize.isNotEmpty()) {
                    Texts.CaptionMedium(
                        text = quantumSize,
                        color = LocalAppColors.current.textSecondary,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Draws the one-line price. It is coloured accentRed whenever labelText is non-empty and
 * textPrimary otherwise, and this check ignores isOutOfStock, which the label itself respects.
 */
@Composable
internal fun PreviewShowcasePrice(
    constraintLayoutScope: ConstraintLayoutScope,
    verticalProductPreviewData: VerticalProductPreviewData,
) {
    val labelColor = if (verticalProductPreviewData.labelText.isEmpty()) {
        LocalAppColors.current.textPrimary
    } else {
        LocalAppColors.current.accentRed
    }
    // In the new design the price comes from the Primary battery's PriceParts, and any other state
    // falls back to PriceParts.EMPTY. A price text is therefore still emitted, whereas the old
    // design below draws nothing for an empty priceText.
    if (verticalProductPreviewData.isNewPriceDesignEnabled) {
        val priceParts =
            (verticalProductPreviewData.batteryState as? Primary)?.priceParts ?: PriceParts.EMPTY
        val price = buildStyledPrice(
            priceUnits = priceParts.number,
            priceFractions = priceParts.fractional,
            currency = priceParts.currency,
        )
        Texts.Footnote1Bold(
            text = price,
            color = labelColor,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )
    } else {
        if (verticalProductPreviewData.priceText.isNotEmpty()) {
            Texts.Footnote1Bold(
                text = verticalProductPreviewData.priceText,
                color = labelColor,
                maxLines = 1,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Shows the promo label only when labelText is non-empty and the product is not out of stock. The
 * label is placed 8dp above the battery's top edge and 8dp from the card's start, so it depends on
 * batterySource being bound.
 */
@Composable
internal fun PreviewShowcaseLabel(
    constraintLayoutScope: ConstraintLayoutScope,
    verticalProductPreviewData: VerticalProductPreviewData,
    parentConstraint: ConstrainedLayoutReference,
    batterySource: ConstrainedLayoutReference,
) {
    with(constraintLayoutScope) {
        if (verticalProductPreviewData.labelText.isNotEmpty() &&
            !verticalProductPreviewData.isOutOfStock
        ) {
            Label(
                text = verticalProductPreviewData.labelText,
                size = LabelSize.SMALL,
                modifier = Modifier.constrainAs(parentConstraint) {
                    bottom.linkTo(batterySource.top, margin = 8.dp)
                    start.linkTo(anchor = parent.start, margin = 8.dp)
                },
            )
        }
    }
}

/**
 * Draws the product image and, when imageAspectRatio is not 1, a centered footnote over its
 * bottom. imageAspectRatio is also used as the image alpha. The caller passes 0.6f for
 * blocked-for-sale products and 1f otherwise, so blocked products appear dimmed, blurred and
 * captioned.
 */
@Composable
internal fun PreviewShowcaseImage(
    constraintLayoutScope: ConstraintLayoutScope,
    imageData: VerticalProductPreviewData.ImageData,
    parentConstraint: ConstrainedLayoutReference,
    isBlockedForSale: Boolean,
    imageAspectRatio: Float,
    descriptionTextResId: Int,
) {
    with(constraintLayoutScope) {
        // padding comes before height in the chain, so the box takes imageHeight plus 8dp, and the
        // image keeps the full imageHeight below the gap.
        val paddingTopDP = 8.dp
        val dimensions = LocalAppDimens.current
        Box(
            modifier = Modifier
                .padding(top = paddingTopDP)
                .fillMaxWidth()
                .height(dimensions.verticalProductPreview.smallest.imageHeight)
                .constrainAs(parentConstraint) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.TopCenter,
        ) {
            val context = LocalContext.current
            val data = imageData.data
            // Telemetry is tagged with this component's name and the image URL. Data that is not a
            // String is passed as null.
            val telemetryState = rememberImageTelemetryState(
                "SmallestVerticalProductPreview",
                data as? String,
            )
            // The request is rebuilt only when context, data or telemetry parameters change. Both
            // cache keys use the URL string. allowHardware(false) makes Coil decode into software
            // bitmaps.
            val imageRequest = remember(context, data, telemetryState.params) {
                ImageRequest.Builder(context)
                    .data(data)
                    .memoryCacheKey(data as? String)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCacheKey(data as? String)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .allowHardware(false)
                    .crossfade(true)
                    .apply { applyImageLoadTelemetry(telemetryState.params) }
                    .build()
            }
            AsyncBlurredImage(
                request = imageRequest,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("ItemImage"),
                placeholder = { painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder) },
                isBlurred = isBlockedForSale,
                alpha = imageAspectRatio,
                eyeSettings = EyeSettings.FootnoteSemibold,
            )
        }

        // With the caller's values, this caption appears only for blocked-for-sale products. A
        // fresh reference is created here because nothing else in the card anchors to this text.
        if (imageAspectRatio != 1F) {
            val blockedForSaleRef = createRef()
            val blockedForSaleStart =
                Modifier.constrainAs(blockedForSaleRef) {
                    // The caption is centered horizontally on the image and sits 8dp above its
                    // bottom edge.
                    start.linkTo(parentConstraint.start)
                    end.linkTo(parentConstraint.end)
                    bottom.linkTo(parentConstraint.bottom, margin = 8.dp)
                }

            Texts.FootnoteSemiBold(
                text = stringResource(descriptionTextResId),
                modifier = blockedForSaleStart,
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Plays videoUrl in a rounded box bound to the same reference and constraints as the image.
 * Because it is composed after the image, it is drawn over it. The start, top and end padding come
 * after height, so the 4dp inset falls inside imageHeight.
 */
@Composable
internal fun ConstraintLayoutScope.VideoPlayer(
    parentConstraint: ConstrainedLayoutReference,
    videoUrl: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalAppDimens.current.verticalProductPreview.smallest.imageHeight)
            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
            .constrainAs(parentConstraint) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
            .clip(RoundedCornerShape(8.dp)),
    ) {
        val context = LocalContext.current
        // One player exists per URL, looping endlessly, starting as soon as it is ready, and muted
        // with volume 0.
        val player = remember(videoUrl) {
            ExoPlayer.Builder(context)
                .build()
                .apply {
                    repeatMode = Player.REPEAT_MODE_ALL
                    playWhenReady = true
                    volume = 0f
                }
        }
        // Keying on videoUrl resets videoIsLoaded to false for a new URL, so the placeholder
        // returns until the new video's first frame.
        val mediaItem = remember(videoUrl) { MediaItem.fromUri(videoUrl) }
        val videoIsLoaded = remember(videoUrl) { mutableStateOf(false) }

        // The media item is set and prepare is called once per media item. Because playWhenReady
        // is true, playback starts without a separate play call.
        LaunchedEffect(mediaItem) {
            player.setMediaItem(mediaItem)
            player.prepare()
        }

        // Keyed on player, so a URL change disposes the old player's listener and releases that
        // player before the new one is observed. Leaving composition releases the current player
        // the same way.
        DisposableEffect(player) {
            // The placeholder stays visible until the first video frame is rendered
            val listener = object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    videoIsLoaded.value = true
                }
            }
            player.addListener(listener)
            onDispose {
                player.removeListener(listener)
                player.release()
            }
        }

        // The factory builds the PlayerView once. update rebinds it whenever a new player instance
        // is created for a changed URL. useController = false hides the playback controls.
        AndroidView(
            factory = {
                PlayerView(it).apply {
                    this.player = player
                    useController = false
                }
            },
            update = { it.player = player },
            modifier = Modifier.fillMaxSize(),
        )

        // An opaque background box hides the video surface until onRenderedFirstFrame sets
        // videoIsLoaded.
        if (!videoIsLoaded.value) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(color = LocalAppColors.current.backgroundPrimary),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                    contentDescription = "placeholder",
                )
            }
        }
    }
}

/**
 * Public entry point that assembles the smallest product card and routes the battery listener
 * groups to PreviewShowcaseBattery. deliveryMethod only selects the blocked-for-sale caption, and
 * onClick may be null.
 */
@Suppress("LongParameterList")
@Composable
fun SmallestVerticalProductPreview(
    verticalProductPreviewData: VerticalProductPreviewData,
    onClick: ((String) -> Unit)?,
    batteryWaresListeners: WaresBatteryListeners,
    batteryBlockedForSaleListeners: BlockedForSaleBatteryListeners,
    batteryOutOfStockListeners: OutOfStockBatteryListeners,
    batteryOnlyPickupListeners: OnlyPickupBatteryListeners? = null,
    requestImageDataCallback: (String) -> Unit,
    batteryAdultListeners: AdultBatteryListeners,
    isDiscount: Boolean,
    deliveryMethod: DeliveryType? = null,
    fakeDoorBatteryListeners: FakeDoorBatteryListeners,
    customQtyButtonListener: BatteryButtons.CustomQtyButtonListener,
) {
    val goodsId = verticalProductPreviewData.goodsId
    val batteryState = verticalProductPreviewData.batteryState
    // A collapsed primary battery and the info icon take only a small corner of the card
    val isCompactBattery = if (batteryState is Primary) {
        !batteryState.isBatteryActive
    } else {
        batteryState is InfoIcon
    }
    // The card casts a shadow at the tab bar elevation, clipped to a 12dp rounded shape.
    SmallestVerticalPreviewContainer(
        modifier = Modifier.shadow(
            LocalAppDimens.current.tabbarElevation,
            RoundedCornerShape(12.dp),
            ambientColor = Color.DarkGray,
            spotColor = Color.LightGray
        ),
        false,
        "",
        onClick = {
            onClick?.invoke(goodsId)
            if (isDiscount && !verticalProductPreviewData.isOutOfStock) {
                // Runs after the optional onClick and with the same goodsId, but only for
                // discounted products that are in stock.
                requestImageDataCallback(goodsId)
            }
        },
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val imageSource = createRef()
            val labelSource = createRef()
            val textSource = createRef()
            val batterySource = createRef()

            // Example: blocked, in stock, and deliveryMethod.isB2B() true gives
            // blocked_for_b2b_sale_goods. A null deliveryMethod, an out-of-stock product or a
            // non-blocked product gives blocked_for_sale_goods. The caption is displayed only for
            // blocked products anyway.
            val blockedForSaleDescTextResId =
                if (verticalProductPreviewData.isBlockedForSale &&
                    !verticalProductPreviewData.isOutOfStock
                ) {
                    if (deliveryMethod?.isB2B() == true) {
                        R.string.blocked_for_b2b_sale_goods
                    } else {
                        R.string.blocked_for_sale_goods
                    }
                } else {
                    R.string.blocked_for_sale_goods
                }

            // The 0.6f versus 1f argument is what dims the image and turns on the blocked-for-sale
            // caption inside PreviewShowcaseImage.
            PreviewShowcaseImage(
                this,
                verticalProductPreviewData.imageData,
                imageSource,
                verticalProductPreviewData.isBlockedForSale,
                if (verticalProductPreviewData.isBlockedForSale) 0.6f else 1f,
                blockedForSaleDescTextResId,
            )

            // The video is composed only when a URL exists. It reuses imageSource so it covers the
            // image, which still loads underneath.
            verticalProductPreviewData.videoUrl?.let { url ->
                VideoPlayer(parentConstraint = imageSource, videoUrl = url)
            }

            // The label needs batterySource, which PreviewShowcaseBattery binds later in the same
            // layout. ConstraintLayout resolves references across all children, so this order
            // still works.
            PreviewShowcaseLabel(this, verticalProductPreviewData, labelSource, batterySource)

            Column(
                modifier = Modifier.constrainAs(textSource) {
                    // The text column starts 4dp below the image. Next to a compact battery it
                    // ends 4dp before the button, otherwise it ends 8dp before the card edge.
                    // fillToConstraints makes it span exactly that width.
                    top.linkTo(imageSource.bottom, margin = 4.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                    if (isCompactBattery) {
                        end.linkTo(batterySource.start, margin = 4.dp)
                    } else {
                        end.linkTo(parent.end, margin = 8.dp)
                    }
                    width = Dimension.fillToConstraints
                },
            ) {
                // Inside the Column, `this` is the ColumnScope, so the outer ConstraintLayout
                // scope is passed by label.
                PreviewShowcasePrice(this@ConstraintLayout, verticalProductPreviewData)

                PreviewShowcaseDescription(this@ConstraintLayout, verticalProductPreviewData)
            }

            // Arguments are positional. textSource is the top anchor used only by the info-icon
            // layout.
            PreviewShowcaseBattery(
                this,
                verticalProductPreviewData,
                batteryBlockedForSaleListeners,
                batteryOutOfStockListeners,
                batterySource,
                textSource,
                batteryWaresListeners,
                batteryAdultListeners,
                batteryOnlyPickupListeners,
                isDiscount,
                verticalProductPreviewData.isStampsInstallEnable,
                verticalProductPreviewData.isElectronicStampingAvailable,
                fakeDoorBatteryListeners,
                customQtyButtonListener,
            )
        }
    }
}
