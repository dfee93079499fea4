/*
 * Applies a tab change to the order history state. It stores the new tab id and clears
 * lastSelectedOrderId and any common error. It also puts ordersItemsState back to an empty,
 * first-page loading state. Other listState fields, such as the repeat progress, and all overlays
 * are copied through unchanged.
 */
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
                lastSelectedOrderId = null,
                listState = state.listState.copy(
                    tabState = OrdersHistoryState.TabHistoryState(effect.selectedTabId),
                    commonError = null,
                    // A tab switch resets the loaded orders and starts loading from scratch
                    ordersItemsState = state.listState.ordersItemsState.copy(
                        isInitLoading = true,
                        items = emptyList(),
                        loadedItemsCount = 0,
                        isLastPage = false,
                        offlineItems = emptyList()
                    ),
                )
            )
        }
    }

}
