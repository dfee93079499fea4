/*
 * Supplies the id of the order held in the current state, for repeating it.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.orderdetails.mvi.OrderDetailsState

internal class OrderIdSelector : (OrderDetailsState) -> String {
    /**
     * Throws IllegalStateException when the state holds no order.
     */
    override operator fun invoke(state: OrderDetailsState) =
        state.order?.id ?: error("The order ID must not be null when it is repeated")
}
