/*
 * No-argument callback that sends three effects through function in a fixed order: first showing
 * the how-it-works bottom sheet, then two analytics events.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class EditAddressCheckoutScreenLambda12(
    private val function: (EditAddressCheckoutEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        function(EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks.Show)
        function(EditAddressCheckoutEffect.Analytics.InfoLeaveAtDoorPressed)
        function(EditAddressCheckoutEffect.Analytics.InfoLeaveAtDoor)
    }
}
