/*
 * Callback for the order details press that sends two effects to the captured onEffect handler.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class OrderDetailsLambda internal constructor(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Order matters here: the analytics event is emitted before the navigation effect on every
        // call.
        this.onEffect(OrderStatusEffect.OrderStatusAnalytics.OrderDetailPressed)
        this.onEffect(OrderStatusEffect.Navigation.OpenOrderDetails)
    }
}
