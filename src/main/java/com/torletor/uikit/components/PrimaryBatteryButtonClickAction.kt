/*
 * Handles a tap on the primary battery button by picking one listener in priority order: the adult
 * listener when the selected quantity can be added, then the fake-door listener, then the
 * pickup-only listener when a quantity must be chosen, and otherwise haptic feedback plus the
 * awaiting callback.
 */
package com.torletor.uikit.components

import android.view.View
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.performHaptic

class PrimaryBatteryButtonClickAction(
    val canAddSelectedQty: Boolean,
    val adultDialogListeners: BatteryButtons.AdultBatteryListeners,
    val ean: String,
    val shouldSelectQty: Boolean?,
    val data: VerticalProductPreviewData.StampsData?,
    val noLoyaltyCard: Boolean,
    val fakeDoorCardMode: Boolean,
    val fakeDoorDialogListeners: BatteryButtons.FakeDoorBatteryListeners,
    val onlyPickupDialogListeners: BatteryButtons.OnlyPickupBatteryListeners?,
    val view: View,
    val waresDialogListeners: BatteryButtons.WaresBatteryListeners,
) : Function0<Unit> {
    override fun invoke() {
        if (canAddSelectedQty) {
            // The flag is true only when shouldSelectQty is not true (null counts as false),
            // stampsText is null or blank (or data is null), and noLoyaltyCard is false. For
            // example, null, "" and false give true.
            adultDialogListeners.onClick(
                ean,
                shouldSelectQty != true && data?.stampsText.isNullOrBlank() && !noLoyaltyCard
            )
        } else if (fakeDoorCardMode) {
            fakeDoorDialogListeners.onClick(ean)
        } else {
            if (shouldSelectQty == true) {
                // The listener and its onClick may both be null, and then nothing happens. A
                // quantity of 0L is passed here, not an available count.
                onlyPickupDialogListeners?.onClick?.invoke(ean, 0L)
            } else {
                view.performHaptic()
                waresDialogListeners.onAwaitingClick()
            }
        }
    }
}
