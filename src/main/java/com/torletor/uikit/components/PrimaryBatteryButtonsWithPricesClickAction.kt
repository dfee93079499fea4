/*
 * Handles a tap on the primary button with prices by trying four outcomes in order: the adult
 * listener when the selected quantity can be added, the fake-door listener in fake-door mode, the
 * pickup-only listener when a quantity must be chosen, and otherwise haptic feedback with the
 * awaiting callback.
 */
package com.torletor.uikit.components

import android.view.View
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.performHaptic

class PrimaryBatteryButtonsWithPricesClickAction(
    val canAddSelectedQty: Boolean,
    val adultDialogListeners: BatteryButtons.AdultBatteryListeners,
    val ean: String,
    val shouldSelectQty: Boolean,
    val data: VerticalProductPreviewData.StampsData,
    val noLoyaltyCard: Boolean,
    val fakeDoorCardMode: Boolean,
    val fakeDoorDialogListeners: BatteryButtons.FakeDoorBatteryListeners,
    val onlyPickupDialogListeners: BatteryButtons.OnlyPickupBatteryListeners,
    val quantityAvailable: Long,
    val view: View,
    val waresDialogListeners: BatteryButtons.WaresBatteryListeners,
) : Function0<Unit> {
    override fun invoke() {
        if (canAddSelectedQty) {
            // Every input here is non-null, unlike the nullable click action. The flag is true
            // only if shouldSelectQty is false, stampsText is blank and noLoyaltyCard is false.
            adultDialogListeners.onClick(
                ean,
                !shouldSelectQty && data.stampsText.isBlank() && !noLoyaltyCard
            )
        } else if (fakeDoorCardMode) {
            fakeDoorDialogListeners.onClick(ean)
        } else if (shouldSelectQty) {
            // The captured available quantity, for example 3L, goes to the pickup-only listener,
            // where the other click action passes 0L.
            onlyPickupDialogListeners.onClick(ean, quantityAvailable)
        } else {
            view.performHaptic()
            waresDialogListeners.onAwaitingClick()
        }
    }
}
