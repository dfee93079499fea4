/*
 * Decides when the order list asks for its next page: scroll-to-bottom and retry effects each
 * trigger a state check that emits at most one Request.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class DecideGetNextPageOrdersMiddleware : Middleware<OrdersHistoryEffect, OrdersHistoryState> {

    override fun invoke(
        actions: Flow<OrdersHistoryEffect>,
        states: Flow<OrdersHistoryState>,
    ): Flow<OrderListEffect.NextPage.Request> {
        return actions
            .filter { action ->
                action is OrderListEffect.NextPage.ScrolledToBottom ||
                        action is OrderListEffect.NextPage.OnRetryClicked
            }
            .transformLatest { action ->
                emitAll(
                    flow {
                        // Only the first state value collected is checked; later state changes do
                        // not re-run the decision.
                        val listState = states.first().listState
                        val hasNextPage = !listState.ordersItemsState.isLastPage
                        val notAlreadyLoad = listState.ordersItemsState.isFirstPageLoading
                        // Only ScrolledToBottom is blocked during a next-page load, so
                        // OnRetryClicked with isNextPageLoading true still yields true.
                        val scrolledBottomNotDuringLoad =
                            !(action == OrderListEffect.NextPage.ScrolledToBottom && listState.ordersItemsState.isNextPageLoading)

                        // Requests only when more pages exist, no first-page load is running, and
                        // the selected tab index is not 2.
                        if (hasNextPage && scrolledBottomNotDuringLoad && !notAlreadyLoad && listState.tabState.selectedTab != 2) {
                            emit(OrderListEffect.NextPage.Request)
                        }
                    }
                )
            }
    }
}
