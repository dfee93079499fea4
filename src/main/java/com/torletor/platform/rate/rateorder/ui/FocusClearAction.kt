/*
 * Clears the current focus and then hides the software keyboard, as a no-argument action.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusClearAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        // Passing false means a focused element that refuses to give up focus keeps it.
        focusManager.clearFocus(false)
        // The controller may be null, and then only focus is cleared.
        keyboardController?.hide()
    }
}
