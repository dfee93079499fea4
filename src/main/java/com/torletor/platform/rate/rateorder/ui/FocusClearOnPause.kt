/*
 * Reacts to lifecycle changes by clearing focus and hiding the software keyboard when the screen
 * pauses. Every other state does nothing.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.view.state.LifecycleState

class FocusClearOnPause(
    val focusManager: FocusManager,
    val controller: SoftwareKeyboardController?,
) : Function1<LifecycleState, Unit> {
    override fun invoke(lifecycleState: LifecycleState) {
        if (lifecycleState == LifecycleState.PAUSED) {
            // Passing false means the clear is not forced. A null controller means the keyboard is
            // not hidden.
            this.focusManager.clearFocus(false)
            this.controller?.hide()
        }
    }
}
