/*
 * Turns order-history effects, screen state and delivery-interval repository signals into new
 * editing effects. Four streams are merged: a pending interval result is applied on resume, or
 * whenever the repository signals one while resumed. Opening delivery intervals starts editing
 * when an order is selected. A matching load error becomes an error effect. Each stream reads the
 * screen state through the first value `states` yields, which suspends until one exists.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order.delivery.intervals

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditResult
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditState
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.SessionEffect
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import com.torletor.platform.view.state.LifecycleState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

class DeliveryIntervalEffectsMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository
) : (Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<OrdersHistoryEffect> {
    
    override fun invoke(
        effects: Flow<OrdersHistoryEffect>,
        states: Flow<OrdersHistoryState>
    ): Flow<OrdersHistoryEffect> {
        // The four sources run side by side. Through flatMapLatest, a new trigger cancels any
        // inner flow still running from the previous one.
        return merge(
            effects.filterIsInstance<SessionEffect.LifecycleChanged>()
                .filter { it.lifecycleState == LifecycleState.RESUMED }
                .flatMapLatest {
                    consumeIntervalResult(states)
                },
            deliveryIntervalEditRepository
                .intervalResultSignal
                // skip the value the signal already holds when collection starts
                .drop(1)
                .flatMapLatest {
                    // A result signalled while the screen is not resumed is left in the
                    // repository. The resume branch above picks it up later.
                    val state = states.first()
                    if (state.lifecycleState == LifecycleState.RESUMED) {
                        consumeIntervalResult(state)
                    } else emptyFlow()
                },
            effects.filterIsInstance<NavigationEffect.OpenDeliveryIntervals>()
                .flatMapLatest {
                    // Without a selected order, the navigation request produces no effect.
                    if (states.first().lastSelectedOrderFromList() != null) {
                        flowOf(OrderEditingEffect.DeliveryIntervals.Start())
                    } else emptyFlow()
                },
            deliveryIntervalEditRepository
                .editState
                .flatMapLatest {
                    mapEditState(it, states)
                }
        )
    }
    
    /**
     * Resolves the latest state, then delegates to the overload below, which reads the selected
     * order from it.
     */
    private suspend fun consumeIntervalResult(states: Flow<OrdersHistoryState>): Flow<OrdersHistoryEffect> {
        return consumeIntervalResult(states.first())
    }
    
    fun consumeIntervalResult(state: OrdersHistoryState): Flow<OrdersHistoryEffect> {
        // Nothing is requested from the repository when no order is selected or the selected order
        // has a null id.
        val order = state.lastSelectedOrderFromList() ?: return emptyFlow()
        val orderId = order.id ?: return emptyFlow()
        // For example, with selected order id 42, a stored IntervalSelected result for
        // ORDERS_HISTORY and 42 yields one Apply effect carrying its interval. IntervalNotSelected
        // or null yields nothing.
        return when (val result = deliveryIntervalEditRepository.consumeIntervalResultFor(
            DeliveryIntervalArguments.Source.ORDERS_HISTORY,
            orderId
        )) {
            is DeliveryIntervalEditResult.IntervalSelected ->
                flowOf(OrderEditingEffect.DeliveryIntervals.Apply(result.interval))
            
            is DeliveryIntervalEditResult.IntervalNotSelected,
            null -> {
                emptyFlow()
            }
        }
    }
    
    private suspend fun mapEditState(
        state: DeliveryIntervalEditState,
        states: Flow<OrdersHistoryState>
    ): Flow<OrdersHistoryEffect> {
        return when {
            // All three conditions must hold. An error for another order id, or from another
            // source, produces no effect.
            state is DeliveryIntervalEditState.IntervalsLoadError
                    && state.orderId == states.first().lastSelectedOrderFromList()?.id
                    && state.source == DeliveryIntervalArguments.Source.ORDERS_HISTORY -> {
                flowOf(OrderEditingEffect.DeliveryIntervals.Error)
            }
            
            else -> emptyFlow()
        }
    }
}
