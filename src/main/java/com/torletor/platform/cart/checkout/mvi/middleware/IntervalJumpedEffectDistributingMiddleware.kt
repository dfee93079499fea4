/*
 * Turns checkout effects into ContinueClose effects. Only IntervalsJumped Close,
 * ContinueToTryCheckout and NearestIntervals effects pass, and only when the first state read from
 * states has isIntervalJumped set. A window of the last two passing effects, oldest first, decides
 * each time whether to emit.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.runningFold

class IntervalJumpedEffectDistributingMiddleware :
    (
        Flow<CheckoutEffect>,
        Flow<CheckoutState>
    ) -> Flow<CheckoutEffect> {

    /**
     * Suspends on states.first() for every effect, so the state gate is re-read per effect.
     * runningFold's initial empty list is dropped by the isNotEmpty filter, and a window equal to
     * the previous one is dropped by distinctUntilChanged.
     */
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> = actions
        .filterIsInstance<CheckoutEffect.IntervalsJumped>()
        .filter { effect ->
            states.first().intervalJumpedState.isIntervalJumped
                    && (effect is CheckoutEffect.IntervalsJumped.Close
                    || effect is CheckoutEffect.IntervalsJumped.ContinueToTryCheckout
                    || effect is CheckoutEffect.IntervalsJumped.NearestIntervals)
        }
        // Keeps the two most recent effects, oldest first
        .runningFold(
            emptyList<CheckoutEffect>()
        ) { accumulator, newValue ->
            (accumulator + newValue).takeLast(2)
        }
        .filter { it.isNotEmpty() }
        .distinctUntilChanged()
        .flatMapLatest { effectsList ->
            flow {
                // With one passing effect so far, the window has a single item and second is null.
                val first = effectsList.getOrNull(0)
                val second = effectsList.getOrNull(1)

                val isCloseFirst = first is CheckoutEffect.IntervalsJumped.Close
                val isClosedThenContinue = isCloseFirst && second is CheckoutEffect.IntervalsJumped.ContinueToTryCheckout
                val isContinueThenClose = first is CheckoutEffect.IntervalsJumped.ContinueToTryCheckout &&
                        second is CheckoutEffect.IntervalsJumped.Close
                val isCloseThenNearestIntervals = (isCloseFirst && second is CheckoutEffect.IntervalsJumped.NearestIntervals) ||
                        (first is CheckoutEffect.IntervalsJumped.NearestIntervals &&
                                second is CheckoutEffect.IntervalsJumped.Close)

                // Pairs mixing Close with ContinueToTryCheckout or NearestIntervals, in either
                // order, emit nothing.
                val isSkip = isClosedThenContinue ||
                        isContinueThenClose ||
                        isCloseThenNearestIntervals

                if (!isSkip) {
                    // For example, [Close] or [Close, Close] emits ContinueClose, while
                    // [ContinueToTryCheckout, Close] emits nothing.
                    if (isCloseFirst && (second == null || second is CheckoutEffect.IntervalsJumped.Close)) {
                        emit(CheckoutEffect.IntervalsJumped.ContinueClose)
                    }
                }
            }
        }
}
