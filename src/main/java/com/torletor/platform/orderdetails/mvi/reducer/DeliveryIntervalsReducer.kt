/*
 * Applies delivery-interval effects. Success stores the interval and picks a success snackbar by
 * delivery type, while Apply and Start return the state unchanged.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

object DeliveryIntervalsReducer : (OrderDetailsEffect.DeliveryIntervals, OrderDetailsState) -> OrderDetailsState {

    override fun invoke(
        event: OrderDetailsEffect.DeliveryIntervals,
        state: OrderDetailsState,
    ): OrderDetailsState {
        return when (event) {
            is OrderDetailsEffect.DeliveryIntervals.Apply -> state
            is OrderDetailsEffect.DeliveryIntervals.Start -> state
            is OrderDetailsEffect.DeliveryIntervals.Success -> state.copy(
                deliveryIntervalState = OrderDetailsState.DeliveryIntervalState(event.interval),
                snackbarType = if (state.order?.deliveryType == "pickup") {
                    // Only a deliveryType of exactly "pickup" picks this. A null order or any
                    // other value gives the delivery snackbar.
                    OrderDetailsState.SnackbarType.PickupIntervalSuccess
                } else {
                    OrderDetailsState.SnackbarType.DeliveryIntervalSuccess
                },
            )
        }
    }
}
