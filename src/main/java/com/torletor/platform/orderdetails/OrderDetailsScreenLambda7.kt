/*
 * Ends text input: clears focus without forcing it, then hides the software keyboard. A null
 * controller skips the keyboard step.
 */
package com.torletor.platform.orderdetails

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class OrderDetailsScreenLambda7(
    private val manager: FocusManager,
    private val controller: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        manager.clearFocus(false)
        controller?.hide()
    }
}
