/*
 * Wraps a downstream collector so that a stream of untyped values reaches it as receipt click
 * effects only.
 */
package com.torletor.platform.orderdetails.mvi.middleware.adapter

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only receipt click effects.
 */
class HandleReceiptOrderDetailsFilterCollector(
    private val downstream: FlowCollector<OrderDetailsEffect.Receipt.OnReceiptClicked>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, null included, is dropped silently, and nothing is emitted in its
        // place.
        if (value is OrderDetailsEffect.Receipt.OnReceiptClicked) {
            downstream.emit(value)
        }
    }
}
