/*
 * Callback with no arguments that sends OrderStatusEffect.Support.Show to the captured onEffect
 * handler on every call.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class ShowSupportLambda internal constructor(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        this.onEffect(OrderStatusEffect.Support.Show)
    }
}
