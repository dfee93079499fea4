package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

internal class TabsHistoryOrderReducer : Reducer<OrdersHistoryState, OrderHistoryTabsEffect> {

    override fun invoke(
        effect: OrderHistoryTabsEffect,
        state: OrdersHistoryState,
    ): OrdersHistoryState {
        return when (effect) {
            is OrderHistoryTabsEffect.ChangeTab -> state.copy(
                listState = state.listState.copy(
                    selectedOrderId = null,
                    tabHistoryState = OrdersHistoryState.TabHistoryState(effect.selectedTabId),
                    // A tab switch resets the loaded orders and starts loading from scratch
                    ordersItemsState = state.listState.ordersItemsState.copy(
                        isLoading = true,
                        isError = false,
                        error = null,
                        items = emptyList(),
                        currentPage = 0,
                        isAllLoaded = false,
                        pendingItems = emptyList()
                    ),
                )
            )
        }
    }

}
