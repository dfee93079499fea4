/*
 * Turns each successful delivery-interval effect into a confirmation snackbar followed by a
 * back-navigation effect. flatMapConcat handles the success effects one at a time, in order. For
 * each one it reads the state, shows the snackbar as a side effect, and emits a single
 * Navigation.Back.
 */
package com.torletor.platform.cart.order.cancel.mvi.middleware

import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.notify.GlobalSnackbar
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class DeliveryIntervalSuccessMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
) : (Flow<OrderCancelEffect>, Flow<OrderCancelState>) -> Flow<OrderCancelEffect> {
    override fun invoke(
        actions: Flow<OrderCancelEffect>,
        states: Flow<OrderCancelState>,
    ): Flow<OrderCancelEffect> =
        actions.filterIsInstance<OrderCancelEffect.DeliveryIntervals.Success>()
            .flatMapConcat {
                // For each success, only the first state emitted by the states flow is read, and
                // it alone decides which snackbar is shown.
                val state = states.first()
                val snackbar: GlobalSnackbar =
                    if (state.orderDeliveryData.deliveryType == "pickup") {
                        CartGlobalSnackbar.PickupIntervalSuccess
                    } else {
                        CartGlobalSnackbar.DeliveryIntervalSuccess
                    }
                globalSnackbarNotificator.showSnackbar(snackbar)
                flowOf(OrderCancelEffect.Navigation.Back)
            }
}
