/*
 * Supplies the receipt click filter as a plain function value, the form the receipt adapter's
 * effect filter parameter takes.
 */
package com.torletor.platform.orderdetails.mvi.middleware.adapter

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

import kotlinx.coroutines.flow.Flow

/**
 * Same as filterIsInstance for receipt click effects.
 */
object HandleReceiptOrderDetailsFilterFunction :
    (Flow<OrderDetailsEffect>) -> Flow<OrderDetailsEffect.Receipt.OnReceiptClicked> {
    /**
     * Each call only builds a new filtering flow, and nothing is collected until that flow is.
     */
    override fun invoke(value: Flow<OrderDetailsEffect>): Flow<OrderDetailsEffect.Receipt.OnReceiptClicked> =
        HandleReceiptOrderDetailsFilterFlow(value)
}
