/*
 * Reports an analytics event each time the about-pickup sheet is asked to show, and tags the event
 * with the order id read from the state flow.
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

class AboutPickupClickAnalyticsMiddleware(private val cartAnalytics: CartAnalytics) :
    (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<Any?> {

    override fun invoke(effects: Flow<OrderStatusEffect>, states: Flow<OrderStatusState>): Flow<Any?> =
            effects.filterIsInstance<OrderStatusEffect.AboutPickup.Show>()
                .onEach {
                    // first() suspends until states emits. When the order or its id is null, error
                    // throws IllegalStateException and ends the collected flow instead of sending
                    // an event without an id.
                    states.first().order?.id?.let(cartAnalytics::aboutPickupPressed)
                        ?: error("OrderId can not be null")
                }
                .emptyFlatMap()
}
