/*
 * Emits one PickupOrderAlcoholScheduleError effect each time the repository's pickup-order alcohol
 * flag is true, ignoring the actions and state flows. flatMapLatest cancels any inner flow still
 * running when a newer flag value arrives.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.AlcoholScheduleErrorRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class ObserveAlcoholScheduleErrorForCartMiddleware(
    private val repository: AlcoholScheduleErrorRepository
) : (Flow<*>, Flow<*>) -> Flow<CartFinishEffect> {

    override fun invoke(actions: Flow<*>, state: Flow<*>): Flow<CartFinishEffect> =
        repository.isPickupOrderAlcoholScheduleError().flatMapLatest { isPickupOrderAlcoholScheduleException ->
            flow {
                // A false value ends the inner flow without emitting anything.
                if (isPickupOrderAlcoholScheduleException.not()) {
                    return@flow
                }

                // The stored flag is reset to false before the effect is emitted.
                repository.orderAlcoholScheduleError(false)
                emit(CartFinishEffect.PickupOrderAlcoholScheduleError)
            }
        }
}
