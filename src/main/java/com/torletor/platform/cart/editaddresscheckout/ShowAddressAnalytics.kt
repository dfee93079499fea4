/*
 * Always reports AddressDetailsShown first. When the captured view state's expWithoutADoorbell is
 * true, it then also reports WithoutDoorbellShown, so that event always follows the address event.
 */
package com.torletor.platform.cart.editaddresscheckout

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect

internal class ShowAddressAnalytics(
    private val effect: (EditAddressCheckoutEffect) -> Unit,
    private val viewState: EditAddressCheckoutViewState
) {

    suspend operator fun invoke() {
        effect(EditAddressCheckoutEffect.Analytics.AddressDetailsShown)

        if (viewState.expWithoutADoorbell) {
            effect(EditAddressCheckoutEffect.Analytics.WithoutDoorbellShown)
        }
    }

}
