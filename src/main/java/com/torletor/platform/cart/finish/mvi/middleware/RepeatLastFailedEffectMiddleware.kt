/*
 * Turns each repeat request into a replay of the effect that last failed, taken from the current
 * state. Only RepeatLastFailedEffect passes the filter, so every other incoming effect is dropped
 * from this output. transformLatest cancels a pending lookup when a newer request arrives.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class RepeatLastFailedEffectMiddleware(val logger: LentaLogger) :
    (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * Opt-in is needed because transformLatest is experimental.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effectFlow: Flow<CartFinishEffect>,
        stateFlow: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        return effectFlow
            .filterIsInstance<CartFinishEffect.RepeatLastFailedEffect>()
            .transformLatest {
                // Reads the state once per request. The older error field is checked first, so it
                // wins when both fields are set.
                val failedEffectError = stateFlow.first().failedEffectError
                val failedEffectErrorNew = stateFlow.first().failedEffectErrorNew
                emitAll(
                    if (failedEffectError != null) {
                        flowOf(failedEffectError.failedEffect)
                    } else if (failedEffectErrorNew != null) {
                        flowOf(failedEffectErrorNew.failedEffect)
                    } else {
                        // With neither error set, nothing is replayed and only a warning is
                        // logged.
                        logger.logWarning(
                            TAG,
                            "failedEffectError or failedEffectErrorNew can not be null for repeating",
                            null
                        )
                        emptyFlow()
                    }
                )
            }
    }

    companion object {
        private const val TAG = "RepeatLastFailedEffectMiddleware"
    }
}
