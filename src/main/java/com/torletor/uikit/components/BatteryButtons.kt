package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.styles.priceStroke
import com.torletor.uikit.components.styles.styledPriceText
import com.torletor.uikit.extensions.performHaptic

object BatteryButtons {

    class WaresBatteryListeners(
        val onDecreaseClick: () -> Unit,
        val onIncreaseClick: () -> Unit,
        val onAwaitingClick: () -> Unit,
        val batteryLongClickListener: (String) -> Unit = {},
    )

    class OutOfStockBatteryListeners(val onClick: () -> Unit)

    class AdultBatteryListeners(val onClick: (String, Boolean) -> Unit)

    class BlockedForSaleBatteryListeners(val onClick: (String) -> Unit)

    class OnlyPickupBatteryListeners(val onClick: (String, Long) -> Unit)

    class OnlyDeliveryBatteryListeners(val onClick: (String, Long) -> Unit)

    class SimilarGoodsButtonListener(val onClick: (String) -> Unit)

    class FakeDoorBatteryListeners(val onClick: (String) -> Unit)

    class CustomQtyButtonListener(val onClick: (String) -> Unit)

    data class PriceParts(val number: String, val fractional: String, val currency: String) {
        companion object {
            val EMPTY = PriceParts("", "", "")
        }
    }

    data class Painters(
        val minusIconPainter: @Composable () -> Painter = { painterResource(R.drawable.lp_core_uikit_ic_minus_24) },
        val plusIconPainter: @Composable () -> Painter = { painterResource(R.drawable.lp_core_uikit_ic_plus_24) },
        val notificationsOnIconPainter: @Composable () -> Painter = { painterResource(R.drawable.lp_core_uikit_ic_notifications_on_24) },
        val notificationsOffIconPainter: @Composable () -> Painter = { painterResource(R.drawable.lp_core_uikit_ic_notifications_off_24) },
        val deleteIconPainter: @Composable () -> Painter = { painterResource(R.drawable.lp_core_uikit_ic_delete_24) },
        val infoIconPainter: @Composable () -> Painter = { painterResource(R.drawable.lp_core_uikit_ic_info_24) },
        val cartStrokeIconPainter: @Composable () -> Painter = { painterResource(R.drawable.lp_core_uikit_ic_shopping_cart_stroke_24) },
        val cartIconPainter: @Composable () -> Painter = { painterResource(R.drawable.lp_core_uikit_ic_cart_24) },
    )

    sealed interface BatteryState {

        data class Primary(
            val isBatteryActive: Boolean,
            val batteryText: String,
            val batteryTextSecondLine: String,
            val countText: String,
            val limitText: String,
            val decreaseActive: Boolean,
            val increaseActive: Boolean,
            val isWithPrices: Boolean,
            val discountedText: String,
            val priceTextWithWeight: String,
            val discountLabelTitle: String,
            val discountLabelColor: String,
            val priceText: String,
            val costText: String,
            val stampsCount: Int,
            val isVisibleCountGoods: Boolean,
            val isNewPriceDesignEnabled: Boolean,
            val priceParts: PriceParts,
            val priceRegularParts: PriceParts,
            val priceTotalParts: PriceParts,
        ) : BatteryState {
            constructor(
                actionButtonEnabled: Boolean, actionButtonText: String, actionButtonSecondaryText: String,
                unitText: String, priceWithoutDiscount: String, valueInputEnabled: Boolean,
                increaseButtonEnabled: Boolean, decreaseButtonEnabled: Boolean, priceWithDiscount: String,
                discountTitle: String, discountColor: String?, costRegularText: String, costText: String,
                stampsCount: Int?, actionButtonVisible: Boolean, togglesEnabled: Boolean,
                costRegularParts: PriceParts?, costParts: PriceParts?, costPerItemPrices: PriceParts?,
                tinkoffInstallmentsText: String?,
            ) : this(
                actionButtonEnabled, actionButtonText, actionButtonSecondaryText, unitText, "",
                decreaseButtonEnabled, increaseButtonEnabled, true, priceWithoutDiscount, costText, discountTitle,
                discountColor.orEmpty(), priceWithDiscount, costRegularText, stampsCount ?: 0, actionButtonVisible,
                togglesEnabled, costParts ?: PriceParts.EMPTY, costRegularParts ?: PriceParts.EMPTY,
                costPerItemPrices ?: PriceParts.EMPTY,
            )
        }

        sealed interface Secondary : BatteryState {
            data class Text(val title: String) : Secondary
            data object Loading : Secondary
            data object DeleteIcon : Secondary
            data class InfoIcon(
                val costRegularText: String,
                val priceWithoutDiscount: String,
                val discountTitle: String?,
                val discountColor: String?,
                val togglesEnabled: Boolean,
                val costRegularParts: PriceParts,
                val costParts: PriceParts,
            ) : Secondary
        }

        data class SimilarProducts(val title: String) : BatteryState

        data object Empty : BatteryState
    }

    @Composable
    fun SecondaryBatteryButton(
        modifier: Modifier = Modifier,
        state: BatteryState.Secondary,
        onClick: () -> Unit,
        painters: Painters = Painters(),
    ) {
        Row(
            modifier = modifier
                .clip(LocalAppShapes.current.buttonShape)
                .background(LocalAppColors.current.backgroundSecondary)
                .clickable(enabled = state != BatteryState.Secondary.Loading, onClick = onClick)
                .padding(LocalAppDimens.current.smallSpacing),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when (state) {
                is BatteryState.Secondary.Text -> Texts.Footnote1Bold(
                    text = state.title,
                    color = LocalAppColors.current.mainPrimary,
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
                BatteryState.Secondary.Loading -> CircularProgressIndicator(
                    modifier = Modifier.size(LocalAppDimens.current.miniButtonLoaderSize),
                    color = LocalAppColors.current.mainPrimary,
                    strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                )
                BatteryState.Secondary.DeleteIcon ->
                    Icon(painters.deleteIconPainter(), "", tint = LocalAppColors.current.mainPrimary)
                is BatteryState.Secondary.InfoIcon ->
                    Icon(painters.infoIconPainter(), "", tint = LocalAppColors.current.mainPrimary)
            }
        }
    }

    @Composable
    fun PrimaryBatteryButton(
        modifier: Modifier = Modifier,
        state: BatteryState.Primary,
        waresListeners: WaresBatteryListeners,
        stampsData: VerticalProductPreviewData.StampsData? = null,
        painters: Painters? = null,
        isAdultControlStep: Boolean? = null,
        adultListeners: AdultBatteryListeners,
        noLoyaltyCard: Boolean = false,
        isFakeDoor: Boolean = false,
        goodsId: String = "",
        onlyPickupListeners: OnlyPickupBatteryListeners? = null,
        isPickupCategory: Boolean? = null,
        isCompactSize: Boolean = false,
        fakeDoorListeners: FakeDoorBatteryListeners,
        customQtyButtonListener: CustomQtyButtonListener,
        comparisonPricesProvider: ((String, Dp, Dp, Painter) -> Unit)? = null,
        awaitingCheckOnShelf: Boolean = false,
        infoText: String? = null,
        showInfoButton: Boolean = false,
    ) {
        val view = LocalView.current
        val icons = painters ?: Painters()
        if (!state.isBatteryActive) {
            val onClick: () -> Unit = {
                when {
                    isAdultControlStep == true -> adultListeners.onClick(
                        goodsId,
                        isPickupCategory != true && stampsData?.stampsText.isNullOrBlank() && !noLoyaltyCard,
                    )
                    isFakeDoor -> fakeDoorListeners.onClick(goodsId)
                    isPickupCategory == true -> onlyPickupListeners?.onClick?.invoke(goodsId, 0L)
                    else -> {
                        view.performHaptic()
                        waresListeners.onAwaitingClick()
                    }
                }
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Buttons.PrimaryButton(
                    modifier = modifier,
                    text = state.batteryText,
                    isMini = isCompactSize,
                    onClick = onClick,
                    fillWidth = !isCompactSize,
                )
                if (showInfoButton && infoText != null) {
                    Texts.Caption1Medium(text = infoText, color = LocalAppColors.current.textSecondary)
                }
            }
            return
        }
        Row(
            modifier = modifier
                .clip(LocalAppShapes.current.buttonShape)
                .background(LocalAppColors.current.mainPrimary),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = icons.minusIconPainter(),
                contentDescription = "",
                tint = LocalAppColors.current.backgroundPrimary,
                modifier = Modifier
                    .clickable(enabled = state.decreaseActive) {
                        view.performHaptic()
                        waresListeners.onDecreaseClick()
                    }
                    .padding(LocalAppDimens.current.smallSpacing),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { customQtyButtonListener.onClick(goodsId) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Texts.Footnote1Bold(
                    text = state.countText,
                    color = LocalAppColors.current.backgroundPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (state.limitText.isNotEmpty()) {
                    Texts.Caption1Medium(
                        text = state.limitText,
                        color = LocalAppColors.current.backgroundPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            Icon(
                painter = icons.plusIconPainter(),
                contentDescription = "",
                tint = LocalAppColors.current.backgroundPrimary,
                modifier = Modifier
                    .clickable(enabled = state.increaseActive) {
                        view.performHaptic()
                        waresListeners.onIncreaseClick()
                    }
                    .padding(LocalAppDimens.current.smallSpacing),
            )
        }
    }

    @Composable
    fun PrimaryBatteryButtonsWithPrices(
        modifier: Modifier = Modifier,
        state: BatteryState.Primary,
        data: VerticalProductPreviewData.StampsData?,
        listeners: WaresBatteryListeners,
        painters: Painters,
        adultListeners: AdultBatteryListeners,
        isQuantityVisible: Boolean,
        text: String,
        isPriceVisible: Boolean,
        isStampVisible: Boolean,
        onlyPickupListeners: OnlyPickupBatteryListeners,
        fakeDoorListeners: FakeDoorBatteryListeners,
        onChangeCustomQuantity: CustomQtyButtonListener,
        isLabelVisible: Boolean = false,
        isDiscountVisible: Boolean = false,
        isTimerVisible: Boolean = false,
        isMarkVisible: Boolean = false,
        isPromoVisible: Boolean = false,
        onlyDeliveryListeners: OnlyDeliveryBatteryListeners? = null,
        productId: Long = 0L,
        isSelected: Boolean = false,
        content: @Composable (Modifier, Boolean) -> Unit = { _, _ -> },
    ) {
        Column(modifier = modifier) {
            if (isPriceVisible && state.priceText.isNotEmpty()) {
                Texts.Footnote1Bold(text = state.priceText, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            if (isStampVisible && data != null && data.stampsText.isNotEmpty()) {
                Texts.Caption1Medium(text = data.stampsText, color = LocalAppColors.current.textSecondary)
            }
            content(Modifier.fillMaxWidth(), isSelected)
            PrimaryBatteryButton(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                waresListeners = listeners,
                stampsData = data,
                painters = painters,
                adultListeners = adultListeners,
                goodsId = text,
                onlyPickupListeners = onlyPickupListeners,
                fakeDoorListeners = fakeDoorListeners,
                customQtyButtonListener = onChangeCustomQuantity,
                showInfoButton = isQuantityVisible,
            )
        }
    }

    @Composable
    fun SecondaryBatteryButtonsWithPrices(
        modifier: Modifier = Modifier,
        state: BatteryState.Secondary.InfoIcon,
        data: VerticalProductPreviewData.StampsData?,
        listeners: BlockedForSaleBatteryListeners,
        text: String,
        isPriceVisible: Boolean = true,
        isDiscountVisible: Boolean = false,
        isTimerVisible: Boolean = false,
        isStampVisible: Boolean = false,
    ) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                if (isPriceVisible) {
                    Texts.Footnote1Bold(text = state.costRegularText, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                if (isDiscountVisible && state.priceWithoutDiscount.isNotEmpty()) {
                    Texts.Caption1MediumStrikethrough(text = state.priceWithoutDiscount, color = LocalAppColors.current.textSecondary)
                }
                if (isStampVisible && data != null && data.stampsText.isNotEmpty()) {
                    Texts.Caption1Medium(text = data.stampsText, color = LocalAppColors.current.textSecondary)
                }
            }
            SecondaryBatteryButton(state = state, onClick = { listeners.onClick(text) })
        }
    }

    @Composable
    fun SimilarProductButton(
        modifier: Modifier = Modifier,
        state: BatteryState.SimilarProducts,
        onClick: () -> Unit,
    ) {
        Buttons.SecondaryButton(modifier = modifier, text = state.title, isMini = true, onClick = onClick)
    }

    @Composable
    private fun PrimaryBatteryPrices(state: BatteryState.Primary) {
        val hasOldPrice = state.discountedText.isNotEmpty()
        val color = if (hasOldPrice) LocalAppColors.current.accentRed else LocalAppColors.current.textPrimary
        val parts = state.priceParts
        if (state.isNewPriceDesignEnabled && parts.number.isNotEmpty()) {
            Texts.Headline(text = styledPriceText(10.sp, parts.number, parts.fractional, parts.currency), color = color, maxLines = 1, overflow = TextOverflow.Ellipsis)
        } else if (state.priceText.isNotEmpty()) {
            Texts.Headline(text = state.priceText, color = color, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        if (hasOldPrice) {
            val regular = state.priceRegularParts
            Texts.CaptionMedium(
                text = if (state.isNewPriceDesignEnabled && regular.number.isNotEmpty()) styledPriceText(8.sp, regular.number, regular.fractional, null) else state.discountedText,
                modifier = Modifier.priceStroke(),
                color = LocalAppColors.current.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    @Composable
    fun Battery(
        modifier: Modifier = Modifier,
        goodsId: String,
        batteryState: BatteryState,
        isPickupAvailable: Boolean,
        deliveryType: DeliveryType,
        waresBatteryListeners: WaresBatteryListeners,
        outOfStockListeners: OutOfStockBatteryListeners,
        adultBatteryListeners: AdultBatteryListeners,
        deliveryBlockedBatteryListeners: BlockedForSaleBatteryListeners,
        onlyPickupBatteryListeners: OnlyPickupBatteryListeners,
        onlyDeliveryBatteryListeners: OnlyDeliveryBatteryListeners,
        similarGoodsButtonListener: SimilarGoodsButtonListener,
        fakeDoorBatteryListeners: FakeDoorBatteryListeners,
        customQtyButtonListener: CustomQtyButtonListener,
        onCounterChange: (Int) -> Unit = {},
    ) {
        when (batteryState) {
            is BatteryState.Secondary.InfoIcon -> SecondaryBatteryButton(
                modifier = modifier,
                state = batteryState,
                onClick = { deliveryBlockedBatteryListeners.onClick(goodsId) },
            )
            is BatteryState.Secondary -> SecondaryBatteryButton(
                modifier = modifier,
                state = batteryState,
                onClick = outOfStockListeners.onClick,
            )
            is BatteryState.Primary -> Column(modifier = modifier) {
                if (batteryState.isWithPrices) PrimaryBatteryPrices(batteryState)
                PrimaryBatteryButton(
                    state = batteryState,
                    waresListeners = WaresBatteryListeners(
                        onDecreaseClick = {
                            waresBatteryListeners.onDecreaseClick()
                            batteryState.countText.toIntOrNull()?.let { onCounterChange(it - 1) }
                        },
                        onIncreaseClick = {
                            waresBatteryListeners.onIncreaseClick()
                            batteryState.countText.toIntOrNull()?.let { onCounterChange(it + 1) }
                        },
                        onAwaitingClick = waresBatteryListeners.onAwaitingClick,
                    ),
                    adultListeners = adultBatteryListeners,
                    goodsId = goodsId,
                    onlyPickupListeners = onlyPickupBatteryListeners,
                    isPickupCategory = isPickupAvailable,
                    fakeDoorListeners = fakeDoorBatteryListeners,
                    customQtyButtonListener = customQtyButtonListener,
                )
            }
            is BatteryState.SimilarProducts -> SimilarProductButton(
                modifier = modifier,
                state = batteryState,
                onClick = { similarGoodsButtonListener.onClick(goodsId) },
            )
            BatteryState.Empty -> Unit
        }
    }
}
