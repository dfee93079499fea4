/*
 * Picks the order ID for the adapter's idSelector from the last order selected in the list.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList


internal class LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda2 : Function1<OrdersHistoryState, String> {
    /**
     * Throws IllegalArgumentException when no order is selected or its id is null.
     */
    override fun invoke(state: OrdersHistoryState): String = state.lastSelectedOrderFromList()?.id
        ?: throw IllegalArgumentException("The order ID must not be null when it is repeated")
}
