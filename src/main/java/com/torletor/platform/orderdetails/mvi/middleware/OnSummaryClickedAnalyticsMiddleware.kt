/*
 * For each summary click effect, sends two CartAnalytics events with the order id taken from the
 * first state that states emits.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class OnSummaryClickedAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics
) : Middleware<OrderDetailsEffect, OrderDetailsState> {
    override fun invoke(
        events: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> = events
        .filterIsInstance<OrderDetailsEffect.OnSummaryClicked>()
        .onEach {
            val order = states.first().order

            // A missing order is skipped silently: nothing is reported and nothing is thrown.
            if (order != null) {
                val id = order.id

                // Both events carry the same id and fire in this order for one click.
                cartAnalytics.orderTotalPressed(orderId = id)
                cartAnalytics.popUpTotalOrder(orderId = id)
            }
        }
        .emptyFlatMap()
}
