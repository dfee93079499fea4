/*
 * Back-press action for the edit-address screen: it clears focus without forcing it, hides the
 * software keyboard if one is available, then emits the Back navigation effect, in that order.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

class EditAddressCheckoutBackLambda(
    val manager: FocusManager,
    val controller: SoftwareKeyboardController?,
    val onEffect: (EditAddressCheckoutEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        manager.clearFocus(force = false)
        controller?.hide()
        onEffect(EditAddressCheckoutEffect.Navigation.Back)
    }
}
