/*
 * Plays a haptic on the view, then reports a decrease click to the wares listeners.
 */
package com.torletor.uikit.components

import android.view.View
import com.torletor.uikit.extensions.performHaptic

internal class BatteryDecreaseHaptic(
    private val view: View,
    private val listeners: BatteryButtons.WaresBatteryListeners,
) : () -> Unit {
    override fun invoke() {
        view.performHaptic()
        listeners.onDecreaseClick()
    }
}
