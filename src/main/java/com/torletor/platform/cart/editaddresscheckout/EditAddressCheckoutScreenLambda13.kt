/*
 * Toggle callback that forwards the new checked value twice, first as the leave-at-door switch
 * change and then as an analytics event carrying the same value.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda13(
    private val function: (EditAddressCheckoutEffect) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        function(EditAddressCheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatus(checked))
        function(EditAddressCheckoutEffect.Analytics.LeaveAtDoorPressed(checked))
    }
}
