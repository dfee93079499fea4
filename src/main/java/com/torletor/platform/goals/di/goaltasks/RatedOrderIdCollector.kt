/*
 * Turns a flow of rated-order records into a flow of their order ids, one id per record.
 */
package com.torletor.platform.goals.di.goaltasks

import com.torletor.platform.cart.RatedOrderInfo
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the orderId of every received [RatedOrderInfo] downstream. */
internal class RatedOrderIdCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<RatedOrderInfo> {
    /**
     * Suspends until downstream has handled each id.
     */
    override suspend fun emit(value: RatedOrderInfo) {
        downstream.emit(value.orderId)
    }
}
