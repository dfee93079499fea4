/*
 * Turns each success-rate notice from the repository into an OrderRateSuccess effect and ignores
 * the events and effects streams it is given.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.orderhistory.mvi.OrderRatingEffect.OrderRateSuccess

import kotlinx.coroutines.flow.Flow

internal class HandleSuccessRateOrderMiddleware(
    private val successRateOrderRepository: SuccessRateOrderRepository
) : (Flow<Any>, Flow<Any>) -> Flow<OrderRateSuccess> {

    override fun invoke(
        events: Flow<Any>,
        effects: Flow<Any>
    ): Flow<OrderRateSuccess> {
        // Builds a new wrapper on each call, and mapping happens only when it is collected.
        return OrderRateSuccessFlow(
            successRateOrderRepository.subscribeToSuccessRate()
        )
    }
}
