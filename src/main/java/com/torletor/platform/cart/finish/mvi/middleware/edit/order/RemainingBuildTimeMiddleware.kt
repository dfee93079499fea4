/*
 * Turns each remaining build time value from the timer repository into a RemainingTimeUpdated
 * effect, so timer updates reach the cart finish loop as ordinary effects.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.torletor.platform.cart.OrderRemainingBuildTimerRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Преобразует значения из репозитория таймера сборки в [CartFinishEffect.EditOrder.Requests.RemainingTimeUpdated].
 */
class RemainingBuildTimeMiddleware(
    private val orderRemainingBuildTimerRepository: OrderRemainingBuildTimerRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    /**
     * Both incoming flows are ignored, so this emits whenever the repository flow emits, whatever
     * effects or states arrive.
     */
    override operator fun invoke(
        effects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> = orderRemainingBuildTimerRepository.remainingBuildTimeFlow
        .map { CartFinishEffect.EditOrder.Requests.RemainingTimeUpdated(it) }
}
