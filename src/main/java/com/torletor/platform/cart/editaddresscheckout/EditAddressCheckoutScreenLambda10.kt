/*
 * Zero-argument callback that reads the captured leave-at-door state when called and forwards one
 * effect only while that state is disabled.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda10(
    private val state: EditAddressCheckoutViewState.LeaveOrderAtDoorViewState,
    private val function: (EditAddressCheckoutEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        // An enabled state makes the call a no-op, so nothing reaches function.
        if (!state.isEnabled) {
            function(EditAddressCheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatusDisabled)
        }
    }
}
