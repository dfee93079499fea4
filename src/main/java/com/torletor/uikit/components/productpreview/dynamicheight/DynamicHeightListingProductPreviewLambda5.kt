/*
 * Captures every argument of one BatteryBlock call and replays that call when invoked with a
 * Composer. The captured arguments are the product data, the selected, enabled and visible states,
 * the delivery type, the painters and a set of BatteryButtons listener holders. Nothing is
 * computed here: invoke only forwards the fields and the composer it receives.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * The fields follow BatteryBlock's parameter order. Most listener holders have distinct
 * BatteryButtons types, so swapping them fails to compile, but isSelected, isEnabled and isVisible
 * are all Boolean and would be swapped silently.
 */
internal class DynamicHeightListingProductPreviewLambda5(
    private val data: VerticalProductPreviewData,
    private val isSelected: Boolean,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val blockedForSaleListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val onlyDeliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    private val deliveryType: DeliveryType,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener,
    private val content: ((Any?, Any?, Any?, Any?) -> Unit)?,
    changed: Int
) : Function2<Composer, Int, Unit> {
    // The captured flags are not forwarded; the block always recomposes with flags 1.
    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        // The composer comes from invoke, so BatteryBlock runs in the composition that invokes
        // this object. A null content is forwarded as null.
        BatteryBlock(
            data,
            isSelected,
            outOfStockListeners,
            waresListeners,
            painters,
            adultListeners,
            blockedForSaleListeners,
            isEnabled,
            isVisible,
            onlyPickupListeners,
            onlyDeliveryListeners,
            deliveryType,
            similarGoodsListener,
            fakeDoorListeners,
            customQtyListener,
            content,
            composer,
            updateChangedFlags(1)
        )
    }
}
