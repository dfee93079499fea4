/*
 * Turns each RepeatLastFailedEffect action into a re-emission of the effect recorded in the
 * state's failedEffectError, or into nothing when no failure is recorded.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class RepeatLastFailedEffectMiddleware(
    val logger: LentaLogger,
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    override fun invoke(actions: Flow<OrderStatusEffect>, states: Flow<OrderStatusState>): Flow<OrderStatusEffect> {
        return actions
            .filterIsInstance<OrderStatusEffect.RepeatLastFailedEffect>()
            .flatMapLatest {
                // Suspends until states emits, then uses only that first value.
                val failedError = states.first().failedEffectError
                if (failedError == null) {
                    logger.logWarning(
                        "RepeatLastFailedEffectMiddleware",
                        "failedEffectError can not be null for repeating",
                        null,
                    )
                    // With no recorded failure, the request is dropped after the warning.
                    emptyFlow()
                } else {
                    flowOf(failedError.effect)
                }
            }
    }
}
