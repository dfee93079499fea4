/*
 * File-private copy of the increase handler: haptic on the view first, then the wares increase
 * callback.
 */
package com.torletor.uikit.components

import android.view.View
import com.torletor.uikit.extensions.performHaptic

private class BatteryIncreaseHapticAlt(
    private val view: View,
    private val listeners: BatteryButtons.WaresBatteryListeners,
) : () -> Unit {
    override fun invoke() {
        view.performHaptic()
        listeners.onIncreaseClick()
    }
}
