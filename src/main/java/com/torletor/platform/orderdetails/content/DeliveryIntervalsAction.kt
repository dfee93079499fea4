/*
 * Adapts the effect callback into a plain click handler that emits the
 * Navigation.DeliveryIntervals effect on every call.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class DeliveryIntervalsAction(
    private val onEffect: (OrderDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() = onEffect(OrderDetailsEffect.Navigation.DeliveryIntervals)
}
