/*
 * Reports the order-rate analytics effect and then requests navigation to order rating, both
 * through the same effect callback.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class OrderStatusScreenOrderRateAction(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEffect(OrderStatusEffect.OrderStatusAnalytics.OrderRate)
        // Navigation is dispatched only after the analytics effect, so any handler sees the rate
        // event before the screen change.
        onEffect(OrderStatusEffect.Navigation.OpenOrderRate)
    }
}
