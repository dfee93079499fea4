/*
 * No-argument callback that forwards a single support-show effect to the supplied handler on each
 * call.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OrderStatusScreenRedesignLambda1(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderStatusEffect.Support.Show)
    }
}
