package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BadgesImages
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Like
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.LikePainters
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.productpreview.CompactPreviewBattery
import com.torletor.uikit.components.productpreview.CompactPreviewImage
import com.torletor.uikit.components.productpreview.CompactPreviewPrice
import com.torletor.uikit.components.productpreview.MaxiVerticalPreviewContainer
import com.torletor.uikit.components.productpreview.PreviewBestStampsPrice
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.parts.QuantityDiscount
import com.torletor.uikit.components.styles.styledPriceText

@Composable
fun DynamicHeightListingProductPreview(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    useWaresBattery: BatteryButtons.WaresBatteryListeners,
    outOfStockBattery: BatteryButtons.OutOfStockBatteryListeners,
    onPreviewClick: (String) -> Unit,
    onLikeClick: (String) -> Unit,
    hideAnimationEnd: (String, Boolean) -> Unit,
    painters: MaxiVerticalProductPreviewPainters,
    onQuantityDiscountClick: (Int, String) -> Unit,
    adultBattery: BatteryButtons.AdultBatteryListeners,
    useWaresBlockedBattery: BatteryButtons.BlockedForSaleBatteryListeners,
    onAdultPreviewClicked: (String) -> Unit,
    isAdult: Boolean,
    deliveryType: DeliveryType,
    supportsLoyaltyPoints: Boolean,
    onlyPickupProductBattery: BatteryButtons.OnlyPickupBatteryListeners,
    onlyDeliveryProductBattery: BatteryButtons.OnlyDeliveryBatteryListeners,
    similarGoodsButtonListeners: BatteryButtons.SimilarGoodsButtonListener,
    listingFakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    customQtyClickListener: BatteryButtons.CustomQtyButtonListener,
    customQtyShowOnboarding: (Offset, IntSize, String, String) -> Unit,
    getOrCreatePlayer: (String) -> ExoPlayer?,
    releasePlayer: (String) -> Unit,
    useExpSearchPlpSlider: Boolean,
    onImagesClick: (String, Int, Boolean) -> Unit,
) {
    val goodsId = data.goodsId
    val isBlurred = data.isAdult && !isAdult
    val onClick = {
        if (goodsId.isNotEmpty()) {
            if (isBlurred && data.goodsImageAlpha == 1f) onAdultPreviewClicked(goodsId) else onPreviewClick(goodsId)
        }
    }
    DisposableEffect(goodsId) {
        onDispose { releasePlayer(goodsId) }
    }
    MaxiVerticalPreviewContainer(
        modifier = modifier,
        contentDescription = data.descriptionText,
        onClick = onClick,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box {
                CompactPreviewImage(
                    data = data,
                    isBlurred = isBlurred,
                    onClick = {
                        if (useExpSearchPlpSlider && !isBlurred) onImagesClick(goodsId, 0, data.isAdult) else onClick()
                    },
                )
                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                    PreviewLike(goodsId, data.likeData, painters.likePainters, { onLikeClick(goodsId) }, hideAnimationEnd)
                }
                Box(modifier = Modifier.align(Alignment.BottomStart)) {
                    PreviewBadgeImage(data.badges.image)
                }
            }
            Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                CompactPreviewPrice(data)
                PreviewWeighting(data)
                if (data.economyText.isNotEmpty()) {
                    PreviewEconomy(
                        title = data.economyText,
                        isActive = data.isNewPriceDesignEnabled,
                        parts = data.economyPriceParts,
                    )
                }
                data.stampsData.stampLabel?.let { PreviewBestStampsPrice(it, data.isNewPriceDesignEnabled) }
                NameBlock(data = data, isCompact = data.stampsData.stampLabel != null)
                if (data.quantityDiscount.isNotEmpty()) {
                    QuantityDiscount(
                        modifier = Modifier.fillMaxWidth(),
                        itemModifier = Modifier.testTag("QuantityDiscount"),
                        label = goodsId,
                        maxLines = 1,
                        quantities = data.quantityDiscount,
                        overflow = TextOverflow.Ellipsis,
                        onSelected = onQuantityDiscountClick,
                    )
                }
            }
            Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
            val batteryState = data.batteryState
            if (batteryState is BatteryButtons.BatteryState.SimilarProducts) {
                BatteryButtons.SimilarProductButton(
                    modifier = Modifier.fillMaxWidth(),
                    state = batteryState,
                    onClick = { similarGoodsButtonListeners.onClick(goodsId) },
                )
            } else CompactPreviewBattery(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalAppDimens.current.batteryButtonHeight),
                data = data,
                listeners = useWaresBattery,
                listenersBlockedForSale = useWaresBlockedBattery,
                listenersOutOfStock = outOfStockBattery,
                listenersOnlyPickup = onlyPickupProductBattery,
                listenersAdult = adultBattery,
                isBlurred = isBlurred,
                isPickupCategory = data.isOnlyPickup && !deliveryType.isPickup,
                listenersFakeDoor = listingFakeDoorListeners,
            )
        }
    }
}

@Composable
fun NameBlock(data: VerticalProductPreviewData, isCompact: Boolean) {
    Texts.FootnoteMedium(
        text = data.descriptionText,
        modifier = Modifier.testTag("ItemDescription"),
        maxLines = if (isCompact) 2 else 3,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun PreviewDescription(data: VerticalProductPreviewData) {
    NameBlock(data = data, isCompact = data.stampsData.stampLabel != null)
}

@Composable
fun PreviewWeighting(data: VerticalProductPreviewData) {
    if (data.weightingText.isNotEmpty()) {
        Texts.CaptionMedium(
            text = data.weightingText,
            color = LocalAppColors.current.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun PreviewEconomy(title: String, isActive: Boolean, parts: BatteryButtons.PriceParts) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Texts.CaptionMedium(
            text = stringResource(R.string.lp_core_palette_lenta_online_economy),
            color = LocalAppColors.current.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Label(
            text = if (isActive) styledPriceText(7.sp, parts.number, parts.fractional, parts.currency) else title,
            size = LabelSize.SMALL,
            modifier = Modifier.padding(start = 4.dp),
            backgroundColor = LocalAppColors.current.secondaryGreen,
            textColor = LocalAppColors.current.accentGreen,
        )
    }
}

@Composable
fun PreviewBadgeImage(nameplates: List<VerticalProductPreviewData.Nameplate>) {
    Column(verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing)) {
        nameplates.forEach { nameplate ->
            BadgesImages(
                text = nameplate.title,
                modifier = Modifier.testTag("BadgeImage"),
                color = getBadgeBackgroundColor(nameplate.backgroundColor),
            )
        }
    }
}

@Composable
fun PreviewLike(
    goodsId: String,
    likeData: LikeData,
    likePainters: LikePainters,
    onLikeChanged: (Boolean) -> Unit,
    onAnimationEnded: (String, Boolean) -> Unit,
) {
    Like(
        data = likeData,
        onClick = { onLikeChanged(!likeData.isLiked) },
        modifier = Modifier.testTag("ItemLike"),
        painters = likePainters,
        onChanged = { onAnimationEnded(goodsId, it) },
    )
}

@Composable
fun PreviewBestStampsPrice(label: VerticalProductPreviewData.StampLabel, isNewPriceDesign: Boolean) {
    ConstraintLayout {
        val (labelRef, anchorRef) = createRefs()
        Spacer(modifier = Modifier.constrainAs(anchorRef) { top.linkTo(parent.top) })
        PreviewBestStampsPrice(label, isNewPriceDesign, labelRef, anchorRef, anchorRef)
    }
}
