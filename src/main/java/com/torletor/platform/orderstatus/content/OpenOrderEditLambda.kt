/*
 * Callback with no arguments that asks onEffect to open order editing, always passing false as the
 * argument.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class OpenOrderEditLambda internal constructor(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        this.onEffect(OrderStatusEffect.Navigation.OpenOrderEdit(false))
    }
}
