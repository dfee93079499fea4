/*
 * Turns each order-lookup start effect into a success effect: it reads the current state for the
 * order id and offline flag, runs the lookup on the injected dispatcher, and emits an order or
 * purchase result. A newer start cancels any lookup still running.
 */
package com.torletor.kmp.rate.startrate.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.rate.startrate.mvi.StartRateEffect
import com.torletor.kmp.rate.startrate.mvi.StartRateState
import com.torletor.kmp.rate.startrate.repository.StartRateLookup
import com.torletor.kmp.rate.startrate.repository.StartRateLookupResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

internal class StartRateLookupTransform(
    private val dispatcher: CoroutineDispatcher,
    private val logger: LentaLogger,
    private val lookup: StartRateLookup,
) : (Flow<StartRateEffect>, Flow<StartRateState>) -> Flow<StartRateEffect> {

    override operator fun invoke(actions: Flow<StartRateEffect>, states: Flow<StartRateState>): Flow<StartRateEffect> =
        actions
            .filterIsInstance<StartRateEffect.OrderLookup.Start>()
            .transformLatest {
                emitAll(
                    flow {
                        // The lookup uses a single snapshot of the state, taken when the Start
                        // arrives.
                        val state = states.first() as StartRateState
                        try {
                            when (
                                val result = withContext(dispatcher) {
                                    // The emits below still run in the flow's own context, as flow
                                    // requires.
                                    lookup.lookup(state.orderId, state.isOfflinePurchase)
                                }
                            ) {
                                is StartRateLookupResult.Order -> {
                                    emit(StartRateEffect.OrderLookup.SuccessOrder(result.details))
                                }
                                is StartRateLookupResult.Purchase -> {
                                    emit(StartRateEffect.OrderLookup.SuccessPurchase(result.details))
                                }
                                // A missing order emits nothing.
                                StartRateLookupResult.NotFound -> Unit
                            }
                        } catch (exception: CancellationException) {
                            // Rethrown so that cancellation by transformLatest is not swallowed by
                            // the catch below.
                            throw exception
                        } catch (exception: Exception) {
                            // Other failures are only logged, and no effect is emitted for this
                            // Start.
                            logger.logError(exception)
                        }
                    },
                )
            }
}
