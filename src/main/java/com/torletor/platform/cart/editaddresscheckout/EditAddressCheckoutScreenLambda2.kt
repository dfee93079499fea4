/*
 * Text callback that wraps each entered value in SetIntercom and forwards it through function,
 * passing the string on as received, including an empty one.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda2(
    private val function: (EditAddressCheckoutEffect) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        function(EditAddressCheckoutEffect.SetIntercom(value))
    }
}
