/*
 * Finds the last selected order among the listed order items and returns its delivery zone type,
 * or null when no item matches.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

class DeliveryZoneTypeOfLastSelectedOrder  : (OrdersHistoryState) -> Any? {

    override fun invoke(state: OrdersHistoryState): Any? {
        val orderId = state.lastSelectedOrderId ?: ""
        return state.listState.ordersItemsState.items.find {
            it.order.id == orderId
        }?.order?.deliveryZoneType
    }
}
