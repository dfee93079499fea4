/*
 * Turns payment-method results into effects that close the options bottom sheet and reload the
 * first page of orders. A success that arrives while the screen is resumed is applied at once.
 * Otherwise it is held in a shared flag and applied on the next RESUMED lifecycle effect. Both
 * paths read that flag, and their outputs are merged into one flow.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.android.PaymentMethodResultDataSource
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.orderhistory.mvi.SessionEffect
import com.torletor.platform.view.state.LifecycleState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

internal class PaymentMethodResultMiddleware(
    private val paymentMethodResultDataSource: PaymentMethodResultDataSource,
) : (Flow<Any>, Flow<OrdersHistoryState>) -> Flow<Any> {

    // Set when a successful result arrives while the screen is not resumed; applied on the next resume.
    private val pendingSuccess = AtomicBoolean(false)

    override fun invoke(
        effects: Flow<Any>,
        states: Flow<OrdersHistoryState>,
    ): Flow<Any> {
        val sessionChanged = effects
            .filterIsInstance<SessionEffect.LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.RESUMED }
            .transformLatest {
                // compareAndSet reads and clears the flag in one step, so a held success is
                // applied at most once even if the result path touches the flag concurrently.
                if (pendingSuccess.compareAndSet(true, false)) {
                    emitAll(applyPaymentMethodSuccess())
                }
            }
        // Null values are skipped. transformLatest cancels unfinished handling when a newer result
        // arrives. Non-success results emit nothing and leave the flag unchanged.
        val paymentMethodResult = paymentMethodResultDataSource.result
            .filterNotNull()
            .transformLatest { result ->
                if (result is PaymentMethodResultDataSource.Result.Success) {
                    // Only the first state that the states flow yields is read, and its lifecycle
                    // decides whether to apply now or defer.
                    val shouldClose = (states.first()).lifecycleState == LifecycleState.RESUMED
                    if (shouldClose) {
                        // Clearing here drops any success held earlier, so it is not applied a
                        // second time on the next resume.
                        pendingSuccess.set(false)
                        emitAll(applyPaymentMethodSuccess())
                    } else {
                        pendingSuccess.set(true)
                    }
                }
            }

        return merge(paymentMethodResult, sessionChanged)
    }

    /**
     * Each call builds a new cold flow that emits the close effect before the first-page request.
     */
    private fun applyPaymentMethodSuccess() = flow<Any> {
        emit(OverlayEffect.OptionsBottomSheet.Close(true))
        emit(OrderListEffect.FirstPage.Request)
    }
}
