/*
 * Sends a goods order details analytics event each time the order goods screen reports its data as
 * loaded. The event uses the order from the state flow. The returned flow emits no values and
 * works only through this side effect while it is collected.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class SendOpenScreenAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
) : (Flow<OrderGoodsEffect>, Flow<OrderGoodsState>) -> Flow<Nothing> {

    override fun invoke(
        effects: Flow<OrderGoodsEffect>,
        states: Flow<OrderGoodsState>,
    ): Flow<Nothing> {
        return effects.filterIsInstance<OrderGoodsEffect.DataLoaded>()
            .onEach {
                // Reads the first value the states flow yields at that moment. If no order is
                // loaded, no event is sent.
                val order = states.first().order

                if (order != null) {
                    cartAnalytics.viewGoodsOrderDetails(orderGoodsDefinition = order.id)
                }
            }
            .emptyFlatMap()
    }
}
