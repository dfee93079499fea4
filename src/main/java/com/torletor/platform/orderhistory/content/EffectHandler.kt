/*
 * Adapts the view model into an effect callback: each OrdersHistoryEffect passed in goes unchanged
 * to model.effect, one call per effect.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.OrdersHistoryViewModel
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

internal class EffectHandler(
    private val model: OrdersHistoryViewModel
) : (OrdersHistoryEffect) -> Unit {
    override fun invoke(effect: OrdersHistoryEffect) {
        model.effect(effect)
    }
}
