/*
 * Converts the state's order type one to one into the view-state enum. Because the when is
 * exhaustive, adding an order type to the state enum fails compilation until it is mapped here.
 */
package com.torletor.platform.orderstatus.mapper

import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState

class TypeOrderViewStateMapper : (OrderStatusState) -> OrderStatusViewState.TypeOrder {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.TypeOrder =
        when (state.typeOrder) {
            OrderStatusState.TypeOrder.DELIVERY -> OrderStatusViewState.TypeOrder.DELIVERY
            OrderStatusState.TypeOrder.PICKUP -> OrderStatusViewState.TypeOrder.PICKUP
        }
}
