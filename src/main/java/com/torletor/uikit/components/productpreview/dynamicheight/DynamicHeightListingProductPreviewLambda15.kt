/*
 * Composable slot that draws the product battery by passing its stored state, stamps, painters and
 * every listener set to PreviewBattery in a single call. All inputs are fixed by the constructor,
 * so the battery shown depends only on what the caller captured when it built the slot. To show a
 * different battery, build a new instance.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Listener fields are renamed on the way through: outOfStockListeners becomes outOfStock,
 * waresListeners becomes wares, adultListeners becomes adult, and so on. The flags and the other
 * callbacks keep their names.
 */
internal class DynamicHeightListingProductPreviewLambda15(
    private val state: BatteryButtons.BatteryState,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val stamps: VerticalProductPreviewData.StampsData,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val painters: BatteryButtons.Painters,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val onlyDeliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    private val isSelected: Boolean,
    private val title: String,
    private val isCompact: Boolean,
    private val isHighlighted: Boolean,
    private val showPrice: Boolean,
    private val showStock: Boolean,
    private val isAdult: Boolean,
    private val isBlocked: Boolean,
    private val isOnline: Boolean,
    private val count: Long,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    private val hasDelivery: Boolean,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener,
    private val onSimilarGoodsClick: (code: String, isPlus: Boolean, type: DeliveryType, count: Double?) -> Unit,
) : @Composable () -> Unit {

    /**
     * count is stored as a Long, while onSimilarGoodsClick reports a nullable Double count. The
     * two are passed on separately, with no conversion between them.
     */
    @Composable
    override fun invoke() {
        // Every argument is named, so reordering the parameters of the constructor or of
        // PreviewBattery cannot send a value to the wrong slot.
        PreviewBattery(
            state = state,
            outOfStock = outOfStockListeners,
            stamps = stamps,
            wares = waresListeners,
            painters = painters,
            adult = adultListeners,
            blockedForSale = blockedForSaleListeners,
            onlyPickup = onlyPickupListeners,
            onlyDelivery = onlyDeliveryListeners,
            isSelected = isSelected,
            title = title,
            isCompact = isCompact,
            isHighlighted = isHighlighted,
            showPrice = showPrice,
            showStock = showStock,
            isAdult = isAdult,
            isBlocked = isBlocked,
            isOnline = isOnline,
            count = count,
            similarGoodsListener = similarGoodsListener,
            hasDelivery = hasDelivery,
            fakeDoorListeners = fakeDoorListeners,
            customQtyListener = customQtyListener,
            onSimilarGoodsClick = onSimilarGoodsClick,
        )
    }
}
