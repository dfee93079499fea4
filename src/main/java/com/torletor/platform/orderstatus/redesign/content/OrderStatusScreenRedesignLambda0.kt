/*
 * No-argument callback that sends an order-detail analytics effect, then a navigation effect.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OrderStatusScreenRedesignLambda0(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderStatusEffect.OrderStatusAnalytics.OrderDetailPressed)
        // Runs second, so the press is reported before navigation is requested.
        onEffect(OrderStatusEffect.Navigation.OpenOrderDetails)
    }
}
