/*
 * Turns delivery-interval edit results into checkout effects. A result is picked up when a
 * LifecycleChanged effect reports RESUMED, or when the repository's result signal fires while the
 * latest state is resumed. The two paths are merged into one output flow. Each pickup reads one
 * state and takes the first pending result among the checkout sources. A selected interval with
 * both times updates the checkout state repository and the entry handoff, then cart reload effects
 * are emitted, and checkout is retried after a jump.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditResult
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.repository.CheckoutEntryHandoff
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments

/**
 * Acts as a function from the effects and states flows to the extra effects it derives from them.
 */
internal class DeliveryIntervalEffectsMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository,
    private val cartCache: CartCache
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override operator fun invoke(effects: Flow<CheckoutEffect>, states: Flow<CheckoutState>): Flow<CheckoutEffect> {
        // transformLatest cancels a running pickup when a newer lifecycle effect arrives, so a
        // pause stops it and emits nothing.
        val lifecycleResultsFlow =
            effects
                .filterIsInstance<CheckoutEffect.LifecycleChanged>()
                .transformLatest { effect ->
                    if (effect.lifecycleState == LifecycleState.RESUMED) {
                        // Resuming consumes any result stored while the screen was away, so it is
                        // delivered on return.
                        emitAll(consumeIntervalResult(states))
                    }
                }
        // The signal's current value is skipped; only new results are handled.
        val immediateResultsFlow =
            deliveryIntervalEditRepository.intervalResultSignal
                .drop(1)
                .transformLatest {
                    // When the state is not resumed, nothing is consumed here, and the stored
                    // result waits for the resume path.
                    val currentState = states.first()
                    if (currentState.lifecycleState == LifecycleState.RESUMED) {
                        emitAll(intervalResultFlow(currentState))
                    }
                }
        return merge(lifecycleResultsFlow, immediateResultsFlow)
    }

    private suspend fun consumeIntervalResult(states: Flow<CheckoutState>): Flow<CheckoutEffect> {
        val state = states.first()
        return intervalResultFlow(state)
    }

    private fun intervalResultFlow(state: CheckoutState): Flow<CheckoutEffect> = flow {
        // Sources are tried in list order and the search stops at the first non-null result, so at
        // most one result is handled per pickup; a CHECKOUT result wins over a
        // POPUP_DELIVERY_CHANGED one.
        val intervalSelectedResult = CHECKOUT_SOURCES.firstNotNullOfOrNull { source ->
            deliveryIntervalEditRepository.consumeIntervalResultFor(source, null)
        }
        when (intervalSelectedResult) {
            is DeliveryIntervalEditResult.IntervalSelected -> {
                emitSelectedIntervalResult(state, intervalSelectedResult)
            }
            is DeliveryIntervalEditResult.IntervalNotSelected -> {
                // When no interval was chosen, the cart is still reloaded, with a separate source
                // when the interval jumped.
                if (intervalSelectedResult.isIntervalJumped) {
                    emit(CheckoutEffect.LoadCart(CheckoutEffect.LoadCartSource.DELIVERY_INTERVAL_JUMPED, false))
                } else {
                    emit(CheckoutEffect.LoadCart(CheckoutEffect.LoadCartSource.DELIVERY_INTERVAL))
                }
            }
            // With no pending result for any source, the flow completes without emitting.
            null -> Unit
        }
    }

    private suspend fun FlowCollector<CheckoutEffect>.emitSelectedIntervalResult(
        state: CheckoutState,
        intervalSelectedResult: DeliveryIntervalEditResult.IntervalSelected
    ) {
        val wasJumpedBeforeSelection = state.intervalJumpedState.isIntervalJumped
        // True if either the state already marked a jump or the new result reports one.
        val isJumpedSelection = wasJumpedBeforeSelection || intervalSelectedResult.isIntervalJumped
        intervalSelectedResult.interval?.let { selectedInterval ->
            if (selectedInterval.timeFrom != null && selectedInterval.timeTo != null) {
                checkoutStateRepository.baseCheckoutStateRepository.deliveryIntervalType =
                    CheckoutDeliveryIntervalType.USER_SELECTED
                checkoutStateRepository.setNewCurrentDeliveryInterval(selectedInterval)
                val deliveryIntervalsForHandoff =
                    if (state.deliveryIntervalsState.deliveryIntervals.any { it.id == selectedInterval.id }) {
                        state.deliveryIntervalsState.deliveryIntervals
                    } else {
                        state.deliveryIntervalsState.deliveryIntervals + selectedInterval
                    }
                // The cart may be absent, in which case the handoff carries a null cart id.
                val cart = cartCache.getCart()
                checkoutEntryHandoffRepository.handoff =
                    CheckoutEntryHandoff(
                        state.deliveryType,
                        cart?.id,
                        selectedInterval,
                        deliveryIntervalsForHandoff
                    )
                emit(
                    CheckoutEffect.LoadResult.Interval(
                        selectedInterval,
                        true,
                        generateHealthInfo(),
                        false,
                        false,
                        false,
                        emptyList()
                    )
                )
            }
        }
        // The close request passes the result's own source and order id.
        if (intervalSelectedResult.closeScreenOnConsume) {
            deliveryIntervalEditRepository.requestCloseScreen(
                true,
                intervalSelectedResult.source,
                intervalSelectedResult.orderId
            )
        }
        if (intervalSelectedResult.isIntervalJumped) {
            emit(CheckoutEffect.LoadCart(CheckoutEffect.LoadCartSource.DELIVERY_INTERVAL_JUMPED, true))
        } else {
            emit(CheckoutEffect.LoadCart(CheckoutEffect.LoadCartSource.DELIVERY_INTERVAL))
        }
        // Because isJumpedSelection is true whenever the result reports a jump, this returns
        // exactly when the result has no jump. A jump flag only in the state does not lead to
        // TryToCheckout.
        if (!isJumpedSelection || !intervalSelectedResult.isIntervalJumped) {
            return
        }
        emit(CheckoutEffect.TryToCheckout)
    }
}

/**
 * This order sets which source's result is consumed first in intervalResultFlow.
 */
private val CHECKOUT_SOURCES = listOf(
    DeliveryIntervalArguments.Source.CHECKOUT,
    DeliveryIntervalArguments.Source.CHECKOUT_STEP_2,
    DeliveryIntervalArguments.Source.POPUP_DELIVERY_CHANGED
)
