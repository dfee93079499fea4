package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList

import kotlin.jvm.functions.Function1

internal class LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda2 : Function1<OrdersHistoryState, String?> {
    /**
     * Never returns null despite the String? type: a missing order or id throws
     * IllegalArgumentException.
     */
    override fun invoke(state: OrdersHistoryState): String? = state.lastSelectedOrderFromList()?.id
        ?: throw IllegalArgumentException("The order ID must not be null when it is repeated")
}
