/*
 * Toggle callback that sends SwitchPrivateHouseStatus through function; the effect carries no
 * value, so true and false send the same effect.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda15(
    private val function: (EditAddressCheckoutEffect) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        function(EditAddressCheckoutEffect.SwitchPrivateHouseStatus)
    }
}
