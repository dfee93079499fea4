/*
 * Takes delivery-interval effects and returns the given state unchanged in every case, so Start,
 * Apply, Success and Error cause no state change here.
 */
package com.torletor.platform.cart.order.cancel.mvi.reducer

import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState

// OrderCancelReducer's part
internal object DeliveryIntervalsReducer : (OrderCancelEffect.DeliveryIntervals, OrderCancelState) -> OrderCancelState {

    /**
     * Each effect is still listed, so the compiler flags any new delivery-interval effect that is
     * not handled.
     */
    override fun invoke(intervals: OrderCancelEffect.DeliveryIntervals, state: OrderCancelState): OrderCancelState = when (intervals) {

        is OrderCancelEffect.DeliveryIntervals.Start -> {
            state
        }

        is OrderCancelEffect.DeliveryIntervals.Apply -> {
            state
        }

        is OrderCancelEffect.DeliveryIntervals.Success -> {
            state
        }

        OrderCancelEffect.DeliveryIntervals.Error -> {
            state
        }
    }
}
