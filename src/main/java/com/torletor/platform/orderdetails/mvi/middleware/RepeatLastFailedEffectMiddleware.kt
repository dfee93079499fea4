/*
 * Turns each repeat request into a re-emission of the last failed effect stored in the state. The
 * middleware combines the effect and state flows. For each request it reads the state once, then
 * emits that stored effect or nothing, and logs a warning when no failed effect is stored.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class RepeatLastFailedEffectMiddleware(
    private val logger: LentaLogger
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {
    
    override operator fun invoke(
        effects: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> {
        return effects
            .filterIsInstance<OrderDetailsEffect.RepeatLastFailedEffect>()
            .transformLatest {
                // Re-emit the effect that failed last, taken from the current state
                val effect = states.first().failedEffectError?.failedEffect
                if (effect != null) {
                    emitAll(flowOf(effect))
                } else {
                    logger.logWarning(
                        TAG,
                        "failedEffectError can not be null for repeating",
                        null
                    )
                    // The request is dropped here, so no effect goes downstream.
                    emitAll(emptyFlow())
                }
            }
    }

    private companion object {
        private const val TAG = "RepeatLastFailedEffectMiddleware"
    }
}
