/*
 * Sends a CartAnalytics event each time the picker-comment click effect passes through the
 * order-details effect stream. For each such effect it reads the first state that states emits,
 * then reports the order id and delivery type with the order-details source.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class OnCommentToPickerClickedAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics
) : Middleware<OrderDetailsEffect, OrderDetailsState> {
    override fun invoke(
        events: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> = events
        .filterIsInstance<OrderDetailsEffect.OnCommentToPickerClicked>()
        .onEach {
            // first() stops collecting after one value, so each click reads a single state.
            val order = states.first().order

            if (order != null) {
                val id = order.id
                // A missing delivery type is reported as an empty string rather than skipping the
                // event.
                val deliveryType = order.deliveryType ?: ""
                cartAnalytics.editPickerCommentPressed(
                    source = OrdersSource.ORDER_DETAILS,
                    orderId = id,
                    orderType = deliveryType
                )
            } else {
                // No event is sent, and the exception propagates to the collector of the returned
                // flow.
                throw IllegalArgumentException("Order must be null")
            }
        }
        .emptyFlatMap()
}
