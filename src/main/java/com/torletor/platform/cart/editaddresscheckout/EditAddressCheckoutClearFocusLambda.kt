/*
 * Drops focus from the focused field without forcing it and hides the software keyboard when a
 * controller exists; it emits no effect.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class EditAddressCheckoutClearFocusLambda(
    val manager: FocusManager,
    val controller: SoftwareKeyboardController?,
) : Function0<Unit> {
    override fun invoke() {
        manager.clearFocus(force = false)
        controller?.hide()
    }
}
