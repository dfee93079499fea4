/*
 * Stores every argument of SmallestVerticalProductPreview and renders it with them when invoked as
 * a composable. Each BatteryButtons listener group is nullable, as is deliveryType, and the block
 * passes nulls through as they are. onAdultClick receives a String, while onClick receives the
 * whole preview data.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons

@Suppress("UNUSED")
class SmallestVerticalProductPreviewBlock(
    val data: VerticalProductPreviewData,
    val onAdultClick: (String) -> Unit,
    val waresListeners: BatteryButtons.WaresBatteryListeners?,
    val blockedListeners: BatteryButtons.BlockedForSaleBatteryListeners?,
    val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners?,
    val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners?,
    val onClick: (VerticalProductPreviewData) -> Unit,
    val adultListeners: BatteryButtons.AdultBatteryListeners?,
    val showSelection: Boolean,
    val deliveryType: DeliveryType?,
    val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners?,
    val customQtyListener: BatteryButtons.CustomQtyButtonListener?
) {
    @Composable
    operator fun invoke() {
        // The call order differs from the constructor order, so a new parameter must be matched to
        // SmallestVerticalProductPreview by name and type, not by position.
        SmallestVerticalProductPreview(
            data,
            onAdultClick,
            waresListeners,
            blockedListeners,
            outOfStockListeners,
            onlyPickupListeners,
            onClick,
            adultListeners,
            showSelection,
            deliveryType,
            fakeDoorListeners,
            customQtyListener
        )
    }
}
