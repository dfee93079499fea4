/*
 * No-argument callback that runs first and then sends Action.Request through function, so first
 * always finishes before the request effect goes out.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda17(
    private val first: () -> Unit,
    private val function: (EditAddressCheckoutEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        first.invoke()
        function(EditAddressCheckoutEffect.Action.Request)
    }
}
