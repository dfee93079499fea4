/*
 * Callback with no arguments that sends a freshly constructed
 * StartOrderEditing.CheckForPerformAction effect, built with its default arguments, to onEffect on
 * each call.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class StartOrderEditingLambda internal constructor(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        this.onEffect(OrderStatusEffect.StartOrderEditing.CheckForPerformAction())
    }
}
