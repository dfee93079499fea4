/*
 * Adapts the view model to the (OrderStatusEffect) -> Unit function type, and each call passes the
 * effect straight to model.effect.
 */
package com.torletor.platform.orderstatus.content

import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

private class EffectHandler(
    private val model: OrderStatusViewModel
) : (OrderStatusEffect) -> Unit {

    override fun invoke(effect: OrderStatusEffect) {
        model.effect(effect)
    }
}
