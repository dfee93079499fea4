/*
 * Clears focus, hides the keyboard when a controller exists, then calls onDone, so onDone always
 * runs after those two steps.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearFocusAndHide(
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val onDone: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        keyboard?.hide()
        onDone()
    }
}
