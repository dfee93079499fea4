/*
 * Wraps a click action so haptic feedback on the view always runs before the block.
 */
package com.torletor.uikit.components

import android.view.View
import com.torletor.uikit.extensions.performHaptic

internal class BatteryButtonsHapticLambda(
    private val view: View,
    private val block: () -> Unit,
) : Function0<Unit> {
    override operator fun invoke() {
        view.performHaptic()
        block()
    }
}
