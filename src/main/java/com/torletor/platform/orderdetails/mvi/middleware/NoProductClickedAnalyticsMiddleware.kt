/*
 * Sends replacement analytics when the no-product flow opens: for every NoProduct.Open effect it
 * reads the order from the state flow and reports two events in a fixed order.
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

class NoProductClickedAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics
) : Middleware<OrderDetailsEffect, OrderDetailsState> {

    override fun invoke(
        actions: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> {
        return actions.filterIsInstance<OrderDetailsEffect.NoProduct.Open>().onEach {
            // Takes the first value the state flow yields; a null order there throws
            // IllegalStateException, so events are reported only for a loaded order.
            val order = states.first().order ?: error("Order must be null")
            // A null deliveryType is sent as an empty string.
            cartAnalytics.editTypeOfReplacementPressed(
                source = OrdersSource.ORDER_DETAILS,
                orderId = order.id,
                orderType = order.deliveryType.orEmpty()
            )
            // Runs only after the previous event call returns.
            cartAnalytics.viewReplacementMethods(orderId = order.id)
        }.emptyFlatMap()
    }
}
