/*
 * Turns each Timer.Start effect into a stream of SecondsLeft effects. The remaining seconds come
 * from the repository and the start's nextTryAllowedAt, and the chain runs on the default
 * dispatcher.
 */
package com.torletor.platform.coupons.transfer.inputcode.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.coupons.repository.TransferCouponDateRepository
import com.torletor.platform.coupons.transfer.inputcode.InputCodeEffect
import com.torletor.platform.mvi.util.timerFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class SecondsCountDownMiddleware(
    private val dateRepository: TransferCouponDateRepository,
    private val dispatchers: AppDispatchers
) : (Flow<InputCodeEffect>, Flow<*>) -> Flow<InputCodeEffect> {

    override fun invoke(actions: Flow<InputCodeEffect>, state: Flow<*>): Flow<InputCodeEffect> =
        actions.filterIsInstance<InputCodeEffect.Timer.Start>()
            .transformLatest { timer ->
                val timeLeft = dateRepository.getSecondsBeforeEnd(timer.nextTryAllowedAt)
                // A negative remaining time means there is nothing to count down.
                val timerFlow = if (timeLeft < 0) {
                    // Skipping the timer here means a start whose allowed time has already passed
                    // emits no SecondsLeft effects.
                    emptyFlow()
                } else {
                    // A value of exactly zero still starts a timer; only negative results are
                    // skipped.
                    timerFlow(timeLeft).map { InputCodeEffect.Timer.SecondsLeft(secondsLeft = it) }
                }

                // Because this runs inside transformLatest, a newer Start cancels the countdown
                // being emitted here, so at most one timer feeds the output at a time.
                emitAll(timerFlow)
            }
            .flowOn(dispatchers.default)
}
