/*
 * Handles the first cancel-edit-order effect by taking the order out of edit mode, then emits a
 * finished effect. The middleware combines the effect and state flows: it reads one state, passes
 * an order id only during an edit session, and logs failures from the return call.
 */
package com.torletor.platform.cart.start.collect.order.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.CancelOrderEditAndReturnCase
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderEffect
import com.torletor.platform.cart.start.collect.order.mvi.StartCollectOrderState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

internal class CancelEditOrderMiddleware(
    private val cancelOrderEditAndReturnCase: CancelOrderEditAndReturnCase,
    private val logger: LentaLogger
) : (Flow<StartCollectOrderEffect>, Flow<StartCollectOrderState>) -> Flow<StartCollectOrderEffect> {

    override fun invoke(
        effects: Flow<StartCollectOrderEffect>,
        states: Flow<StartCollectOrderState>
    ): Flow<StartCollectOrderEffect> {
        return effects
            .filterIsInstance<StartCollectOrderEffect.CancelEditOrder>()
            .take(1)
            .flatMapConcat {
                flow {
                    // Cancellation must not interrupt returning the order to its original state
                    withContext(NonCancellable) {
                        // This read is outside runCatching, so an exception here is not logged by
                        // this block.
                        val currentState = states.first()
                        runCatching {
                            // Outside an edit session the id is null, and null is what gets passed
                            // to returnToOrder.
                            val orderId = currentState.orderId.takeIf {
                                currentState.isEditOrderSession
                            }
                            cancelOrderEditAndReturnCase.returnToOrder(orderId, shouldShowSnackbar = false)
                        }.onFailure {
                            // Failures are logged rather than rethrown, so the finished effect
                            // below is still emitted.
                            logger.logError(it, owningTeam = ErrorOwningTeam.CH)
                        }
                    }
                    emit(StartCollectOrderEffect.CancelEditOrderFinished)
                }
            }
    }
}
