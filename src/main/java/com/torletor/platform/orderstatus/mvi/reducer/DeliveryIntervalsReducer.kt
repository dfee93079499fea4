/*
 * Stores the delivery interval chosen through the DeliveryIntervals effects in
 * selectDeliveryInterval.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object DeliveryIntervalsReducer :
    (OrderStatusEffect.DeliveryIntervals, OrderStatusState) -> OrderStatusState? {

    override fun invoke(
        effect: OrderStatusEffect.DeliveryIntervals,
        state: OrderStatusState,
    ): OrderStatusState? {
        return when (effect) {
            is OrderStatusEffect.DeliveryIntervals.Apply,
            is OrderStatusEffect.DeliveryIntervals.Start,
            -> {
                // Apply and Start leave the state unchanged. Only Success writes the effect's
                // interval, replacing any previous selection.
                state
            }

            is OrderStatusEffect.DeliveryIntervals.Success -> {
                state.copy(selectDeliveryInterval = effect.interval)
            }
        }
    }
}
