/*
 * Turns each rating-change effect into a draft save for that order, using one state snapshot for
 * the order id and new-rate check. Saves run on the injected dispatcher, and the returned flow
 * emits no effects itself.
 */
package com.torletor.kmp.rate.rateorder.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.rate.rateorder.mvi.RateOrderEffect
import com.torletor.kmp.rate.rateorder.mvi.RateOrderState
import com.torletor.platform.rate.data.AndroidRateDraftGateway
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

internal class RateOrderDraftFlowLambda(
    private val dispatcher: CoroutineDispatcher,
    private val logger: LentaLogger,
    private val gateway: AndroidRateDraftGateway,
) : (Flow<RateOrderEffect>, Flow<RateOrderState>) -> Flow<RateOrderEffect> {

    override fun invoke(effects: Flow<RateOrderEffect>, states: Flow<RateOrderState>): Flow<RateOrderEffect> {
        return effects
            .filterIsInstance<RateOrderEffect.OrderRateChanged>()
            .transformLatest {
                emitAll(
                    flow {
                        // Reads only the current state, not later updates.
                        val state = states.first()
                        // Drafts are only saved while a new rate is being entered
                        if (!state.isNewRate) return@flow
                        try {
                            withContext(dispatcher) {
                                // A rating of 2 is saved as 3.
                                gateway.saveDraft(
                                    it.rating + 1,
                                    state.orderId,
                                )
                            }
                        } catch (e: CancellationException) {
                            // Rethrown so cancellation from a newer change ends the save rather
                            // than being logged.
                            throw e
                        } catch (e: Exception) {
                            // Other failures are only logged, so the effect stream keeps running.
                            logger.logError(e)
                        }
                    }
                )
            }
    }
}
