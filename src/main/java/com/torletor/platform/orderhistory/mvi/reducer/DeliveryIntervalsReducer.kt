/*
 * Records the delivery interval chosen for the last selected order, keyed by that order's id. Only
 * Success with a non-null interval changes the state, and only when lastSelectedOrderFromList
 * yields an order. Start, Error, Apply and the other cases return the state unchanged.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList

internal object DeliveryIntervalsReducer
    : (OrderEditingEffect.DeliveryIntervals, OrdersHistoryState) -> OrdersHistoryState {
    override fun invoke(
        intervals: OrderEditingEffect.DeliveryIntervals,
        state: OrdersHistoryState
    ): OrdersHistoryState {
        val editState = state.editState
        return when (intervals) {
            is OrderEditingEffect.DeliveryIntervals.Start -> state
            is OrderEditingEffect.DeliveryIntervals.Success -> {
                val interval = intervals.interval
                if (interval != null) {
                    val selectedDeliveryIntervals = editState.deliveryIntervalState.selectedDeliveryIntervals
                    // The map is copied before writing, so the previous state's map is not
                    // mutated. An order that already has an interval gets it replaced: {A: x} with
                    // A set to y gives {A: y}, while other orders keep theirs.
                    state.lastSelectedOrderFromList()?.let { order ->
                        val updatedSelectedDeliveryIntervals = selectedDeliveryIntervals.toMutableMap()
                            .also { mutableMap -> mutableMap[order.id] = interval }
                        // A new DeliveryIntervalState is built from the map alone, so any other
                        // property it may have reverts to its default.
                        state.copy(
                            editState = editState.copy(
                                deliveryIntervalState = OrdersHistoryState.DeliveryIntervalState(
                                    selectedDeliveryIntervals = updatedSelectedDeliveryIntervals
                                )
                            )
                        )
                    } ?: state
                } else state
            }
            is OrderEditingEffect.DeliveryIntervals.Error -> state
            is OrderEditingEffect.DeliveryIntervals.Apply -> state
        }
    }
}
