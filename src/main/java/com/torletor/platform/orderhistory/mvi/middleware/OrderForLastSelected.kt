/*
 * Returns the first listed order whose id equals lastSelectedOrderId, or null when no item matches
 * or the list is empty.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

internal class OrderForLastSelected(
) : (OrdersHistoryState) -> Order? {

    override fun invoke(
        state: OrdersHistoryState
    ): Order? {
        return state.listState.ordersItemsState.items
            .firstOrNull { it.order.id == state.lastSelectedOrderId }
            ?.order
    }
}
