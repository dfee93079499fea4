/*
 * A callback that sends RepeatLastFailedEffect to the given effect handler each time it is
 * invoked.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OrderStatusRepeatLastFailedLambda(
    private val onEffect: (OrderStatusEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEffect(OrderStatusEffect.RepeatLastFailedEffect)
    }

}
