/*
 * Reports order-hide analytics: each DialogState effect reads one state snapshot and, when the
 * dialog is being shown, logs a hide-order press with the current order's ID. The logging runs in
 * onEach before emptyFlatMap.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsAction
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class OpenOrderHideDialogMiddleware(
    private val cartAnalytics: CartAnalytics,
) : OrderDetailsMiddleware {

    override fun invoke(actions: Flow<OrderDetailsAction>, states: Flow<OrderDetailsState>): Flow<OrderDetailsAction> =
        actions
            .filterIsInstance<OrderDetailsEffect.OrderHide.DialogState>()
            .onEach { effect ->
                val currentState = states.first()
                // Closing the dialog still waits for a state value but logs nothing.
                if (effect.isShow) {
                    // A missing order or ID throws IllegalStateException, which propagates out of
                    // the flow.
                    val orderId = checkNotNull(currentState.order?.id) { "Order ID must not be null" }
                    cartAnalytics.hideOrderPressed(orderId)
                }
            }
            .emptyFlatMap()
}
