/*
 * Routes a battery-button click to exactly one listener group, checked in priority order:
 * adult-only, then fake-door, then a flag equal to true for the pickup-only listeners, else a
 * haptic tick plus the wares awaiting callback.
 */
package com.torletor.uikit.components

import android.view.View
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.performHaptic

private class BatteryClick(
    private val hasOnlyAdult: Boolean,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val text: String,
    private val flag: Boolean?,
    private val stamps: VerticalProductPreviewData.StampsData?,
    private val hasStamps: Boolean,
    private val fakeDoor: Boolean,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val onlyPickupListeners: BatteryButtons.OnlyPickupBatteryListeners?,
    private val view: View,
    private val wareListeners: BatteryButtons.WaresBatteryListeners,
) : () -> Unit {
    override fun invoke() {
        if (hasOnlyAdult) {
            // The second argument is true only when flag is not true, the stamps text is null or
            // blank, and hasStamps is false; for example, flag null, stamps null and hasStamps
            // false give true.
            adultListeners.onClick(
                text,
                flag != true && (stamps?.stampsText.isNullOrBlank() && !hasStamps),
            )
        } else if (fakeDoor) {
            fakeDoorListeners.onClick(text)
        } else if (flag == true) {
            // A null listener group or a null onClick makes this click do nothing.
            onlyPickupListeners?.onClick?.invoke(text, 0L)
        } else {
            view.performHaptic()
            wareListeners.onAwaitingClick()
        }
    }
}
