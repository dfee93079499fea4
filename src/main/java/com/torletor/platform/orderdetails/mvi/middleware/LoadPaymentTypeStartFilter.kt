/*
 * Narrows a flow of any elements down to only the payment-type load Start effects.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Фильтрует события, касающиеся начала загрузки способов оплаты.
 */
internal object LoadPaymentTypeStartFilter : (Flow<*>) -> Flow<OrderDetailsEffect.LoadPaymentType.Start> {
    override fun invoke(flow: Flow<*>): Flow<OrderDetailsEffect.LoadPaymentType.Start> {
        // The type argument is inferred from the return type, and every other element, nulls
        // included, is dropped.
        return flow.filterIsInstance()
    }
}
