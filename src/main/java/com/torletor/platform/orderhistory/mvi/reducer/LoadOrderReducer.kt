/*
 * Swaps a freshly loaded single order into the visible list in place of the item whose id equals
 * lastSelectedOrderId, then rebuilds the editable no-product data from the updated list.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.cart.entity.order.mapToOrderWithAnimation
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.updateNoProductItems

internal object LoadOrderReducer : (OrderEditingEffect.LoadOrder, OrdersHistoryState) -> OrdersHistoryState {

    override fun invoke(order: OrderEditingEffect.LoadOrder, state: OrdersHistoryState): OrdersHistoryState = when (order) {
        is OrderEditingEffect.LoadOrder.Success -> {
            // List positions are kept; if no item matches lastSelectedOrderId, the result holds
            // the same items.
            val items = state.listState.ordersItemsState.items.map {
                if (it.order.id == state.lastSelectedOrderId) {
                    // The replacement is built from the loaded order together with isWillBeSoon
                    // and marketType, with a null marketType passed through orEmpty().
                    order.order.mapToOrderWithAnimation(
                        order.isWillBeSoon,
                        order.marketType.orEmpty())
                } else {
                    it
                }
            }
            // Unlike ItemsReducer, updateNoProductItems receives the whole merged list rather than
            // only the newly loaded order.
            state.copy(
                listState = state.listState.copy(
                    ordersItemsState = state.listState.ordersItemsState.copy(
                        items = items
                    ),
                ),
                editState = state.editState.copy(
                    editableOrderDataState = state.updateNoProductItems(items)
                )
            )
        }
    }
}
