/*
 * Handles the will-be-soon action. Clicked sets the willBeSoon flag and Error clears it. Success
 * marks the matching loaded order as preparing but leaves willBeSoon as it is, so the flag stays
 * true after a successful click.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.WillBeSoonEffect

internal class WillBeSoonReducer : Reducer<OrdersHistoryState, WillBeSoonEffect> {

    override fun invoke(
        effect: WillBeSoonEffect,
        state: OrdersHistoryState,
    ): OrdersHistoryState {
        val listState = state.listState
        return when (effect) {
            is WillBeSoonEffect.Success -> {
                val orderId = effect.orderId
                val ordersItemsState = listState.ordersItemsState
                // map keeps the list's size and order, and only items whose order id equals
                // orderId are rebuilt. Example: ids 1 and 2 with orderId 2 change only the second
                // item.
                val newItems = ordersItemsState.items.map {
                    val order = it.order
                    if (order.id == orderId) {
                        val orderState = order.state
                        it.copy(
                            order = order.copy(
                                state = orderState?.copy(code = OrderStateCode.ORDER_PREPARING)
                            )
                        )
                    } else it
                }
                state.copy(
                    listState = listState.copy(
                        ordersItemsState = ordersItemsState.copy(
                            items = newItems
                        )
                    )
                )
            }
            is WillBeSoonEffect.Clicked -> {
                state.copy(
                    willBeSoon = true
                )
            }

            WillBeSoonEffect.Error -> {
                state.copy(
                    willBeSoon = false
                )
            }
        }
    }
}
