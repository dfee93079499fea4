/*
 * Logs that the thanks banner was shown, using the current order's id: each ThanksBannerShown
 * effect triggers one state read and one analytics call.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class ThanksBannerShownAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    override fun invoke(
        events: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> {
        return events
            .filterIsInstance<OrderStatusEffect.ThanksBannerShown>()
            .onEach {
                // Each effect reads the state anew, taking the first value states yields.
                val order = states.first().order
                // A state without an order throws here, failing the returned flow instead of
                // logging.
                val orderId = order?.id ?: error("OrderId can not be null")
                cartAnalytics.thanksBannerShown(orderId)
            }
            .emptyFlatMap()
    }
}
