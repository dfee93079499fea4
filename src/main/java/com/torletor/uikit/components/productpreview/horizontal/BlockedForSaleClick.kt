/*
 * Binds a fixed text to a blocked-for-sale listener, giving a no-argument callback that calls
 * onClick with that text.
 */
package com.torletor.uikit.components.productpreview.horizontal

import com.torletor.uikit.components.BatteryButtons

internal class BlockedForSaleClick(
    private val listeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        return listeners.onClick(text)
    }
}
