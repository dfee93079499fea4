/*
 * Turns each success-rate event from the repository into an effect that hides the rate-order
 * button, whatever the actions or state.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HandleSuccessRateOrderMiddleware(
    private val successRateOrderRepository: SuccessRateOrderRepository
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {
    /**
     * Both incoming flows are unused: one effect is emitted per repository emission, and the
     * output ends only when that subscription ends.
     */
    override fun invoke(
        actionFlow: Flow<OrderDetailsEffect>,
        stateFlow: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> = successRateOrderRepository.subscribeToSuccessRate().map {
        // каждая оценка заказа скрывает кнопку оценки
        OrderDetailsEffect.LoadOrderLookup.ButtonRateOrderState(false)
    }
}
