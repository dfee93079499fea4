/*
 * Callback that, when invoked, emits only the SwitchWithoutDoorbellStatusNotEnabled effect; it
 * takes no arguments and keeps no state.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

class EditAddressCheckoutDoorbellNotEnabledLambda(
    val onEffect: (EditAddressCheckoutEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEffect(EditAddressCheckoutEffect.SwitchWithoutDoorbellStatusNotEnabled)
    }
}
