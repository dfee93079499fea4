/*
 * Click handler that first triggers haptic feedback on the view, then passes the stored text to
 * the blocked-for-sale listeners.
 */
package com.torletor.uikit.components

import android.view.View
import com.torletor.uikit.extensions.performHaptic

internal class BatteryButtonsBlockedForSaleLambda(
    private val view: View,
    private val listeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val text: String,
) : Function0<Unit> {
    override operator fun invoke() {
        view.performHaptic()
        listeners.onClick(text)
    }
}
