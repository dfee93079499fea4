/*
 * A suspending action that sends the LeaveAtDoorShown analytics effect through the supplied
 * callback each time it runs.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class LeaveAtDoorAnalytics(private val effect: (EditAddressCheckoutEffect) -> Unit) {

    suspend operator fun invoke() {
        effect(EditAddressCheckoutEffect.Analytics.LeaveAtDoorShown)
    }

}
