/*
 * Zero-argument handler that sends the OpenFindPickupLocation navigation effect to onEvent each
 * time it is invoked.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class OpenFindPickupOrBannerFinishedAction(
    private val onEvent: (OrderDetailsEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(OrderDetailsEffect.Navigation.OpenFindPickupLocation)
    }
}
