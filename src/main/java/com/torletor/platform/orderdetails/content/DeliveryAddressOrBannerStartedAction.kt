/*
 * Zero-argument click handler that sends the DeliveryAddress navigation effect to onEvent each
 * time it is invoked.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class DeliveryAddressOrBannerStartedAction(
    private val onEvent: (OrderDetailsEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(
            OrderDetailsEffect.Navigation.DeliveryAddress
        )
    }
}
