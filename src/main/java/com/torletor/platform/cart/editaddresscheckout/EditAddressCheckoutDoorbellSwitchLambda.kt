/*
 * Switch handler: each toggle emits the status effect carrying the checked value, then the
 * analytics effect with the same value, in that order.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

class EditAddressCheckoutDoorbellSwitchLambda(val onEffect: (EditAddressCheckoutEffect) -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        onEffect(EditAddressCheckoutEffect.SwitchWithoutDoorbellStatus(checked))
        onEffect(EditAddressCheckoutEffect.Analytics.WithoutDoorbellPressed(checked))
    }
}
