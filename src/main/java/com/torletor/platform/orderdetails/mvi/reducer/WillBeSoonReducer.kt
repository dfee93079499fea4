/*
 * Turns each WillBeSoon effect into an OrderDetailsState: Error and Success choose the snackbar to
 * show and clear any snackbar data, while a click returns the state unchanged.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.cart.OrderState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

internal object WillBeSoonReducer : (OrderDetailsEffect.WillBeSoon, OrderDetailsState) -> OrderDetailsState? {

    /**
     * On Success, an order that is present is rebuilt around a no-argument copy() of its state, so
     * the values stay equal, and a null order or null state stays null.
     */
    override fun invoke(
        eff: OrderDetailsEffect.WillBeSoon,
        state: OrderDetailsState
    ): OrderDetailsState? = when (eff) {

        is OrderDetailsEffect.WillBeSoon.Error -> state.copy(
            snackbarType = OrderDetailsState.SnackbarType.Error(eff.throwable),
            snackbarData = null
        )

        is OrderDetailsEffect.WillBeSoon.Success -> state.copy(
            order = state.order?.let { order: Order ->
                order.copy(
                    state = order.state?.let { orderState: OrderState -> orderState.copy() }
                )
            },
            snackbarType = OrderDetailsState.SnackbarType.WillBeSoon,
            snackbarData = null
        )

        is OrderDetailsEffect.WillBeSoon.WillBeSoonClicked -> state

    }
}
