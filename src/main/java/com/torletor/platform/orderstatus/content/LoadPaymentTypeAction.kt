/*
 * A zero-argument action: each call sends LoadPaymentType.Start to the effect callback, so calling
 * it again sends the effect again.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

private class LoadPaymentTypeAction(
    private val onEffect: (OrderStatusEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderStatusEffect.LoadPaymentType.Start)
    }
}
