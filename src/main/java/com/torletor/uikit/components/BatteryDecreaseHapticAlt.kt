/*
 * File-private copy of the decrease handler: haptic on the view first, then the wares decrease
 * callback.
 */
package com.torletor.uikit.components

import android.view.View
import com.torletor.uikit.extensions.performHaptic

private class BatteryDecreaseHapticAlt(
    private val view: View,
    private val listeners: BatteryButtons.WaresBatteryListeners,
) : () -> Unit {

    override fun invoke() {
        view.performHaptic()
        listeners.onDecreaseClick()
    }
}
