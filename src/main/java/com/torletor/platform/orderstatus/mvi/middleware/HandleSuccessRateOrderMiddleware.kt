/*
 * Maps each emission of the repository's success-rate subscription to a fresh order-load start
 * effect, ignoring both the incoming effects and the states.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class HandleSuccessRateOrderMiddleware(
    private val successRateOrderRepository: SuccessRateOrderRepository
) : Middleware<OrderStatusEffect, OrderStatusState> {

    // Every success rate update triggers a reload of the order.
    override fun invoke(upstream: Flow<OrderStatusEffect>, downstream: Flow<OrderStatusState>): Flow<OrderStatusEffect> {
        // The result emits only when the subscription does, and the emitted value itself is
        // discarded.
        return successRateOrderRepository.subscribeToSuccessRate().map {
            // The cast widens the element type so the returned flow matches
            // Flow<OrderStatusEffect>.
            OrderStatusEffect.LoadOrder.Start() as OrderStatusEffect
        }
    }
}
