/*
 * Collects domain order-history states and maps each one to a view state on the Default
 * dispatcher. It then publishes the result through the produceState scope so the Compose screen
 * recomposes with it.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.OrdersHistoryViewModel
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OrdersHistoryScreenViewStateCollector(
    private val scope: androidx.compose.runtime.ProduceStateScope<OrdersHistoryViewState>,
    private val viewModel: OrdersHistoryViewModel,
) : kotlinx.coroutines.flow.FlowCollector<OrdersHistoryState> {
    override suspend fun emit(value: OrdersHistoryState) {
        val initialvalue = withContext(Dispatchers.Default) {
            viewModel.stateToViewStateMapper(value)
        }
        // Assigned only after withContext returns, back on the collector's own context.
        scope.value = initialvalue
    }
}
