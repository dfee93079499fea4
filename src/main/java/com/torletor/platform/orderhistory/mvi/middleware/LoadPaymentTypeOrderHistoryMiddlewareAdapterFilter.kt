/*
 * Narrows the order-history effect stream to LoadPaymentType.Start items, which the adapter takes
 * as its filter.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.PaymentEffect.LoadPaymentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class LoadPaymentTypeOrderHistoryMiddlewareAdapterFilter :
    (Flow<OrdersHistoryEffect>) -> Flow<LoadPaymentType.Start> {
    /**
     * Every other effect type is dropped, and matching items keep their order.
     */
    override fun invoke(effects: Flow<OrdersHistoryEffect>): Flow<LoadPaymentType.Start> =
        effects.filterIsInstance<LoadPaymentType.Start>()
}
