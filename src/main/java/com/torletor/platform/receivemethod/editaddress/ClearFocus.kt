/*
 * Clears focus through the FocusManager, then hides the software keyboard if a controller is
 * present; callers use it as a plain function.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearFocus(
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        keyboard?.hide()
    }
}
