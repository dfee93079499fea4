/*
 * Wraps an order details effect flow so that collecting it yields only receipt click effects, in
 * their original order and without buffering.
 */
package com.torletor.platform.orderdetails.mvi.middleware.adapter

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleReceiptOrderDetailsFilterFlow(
    private val upstream: Flow<OrderDetailsEffect>
) : Flow<OrderDetailsEffect.Receipt.OnReceiptClicked> {
    override suspend fun collect(collector: FlowCollector<OrderDetailsEffect.Receipt.OnReceiptClicked>) {
        // Each collection wraps the given collector in a new filter and collects upstream again,
        // so the flow stays cold.
        upstream.collect(HandleReceiptOrderDetailsFilterCollector(collector))
    }
}
