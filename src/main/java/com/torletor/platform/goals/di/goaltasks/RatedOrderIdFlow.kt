package com.torletor.platform.goals.di.goaltasks

import com.torletor.platform.cart.RatedOrderInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every [RatedOrderInfo] emitted by the source flow to its orderId.
 */
internal class RatedOrderIdFlow(
    private val source: Flow<RatedOrderInfo>,
) : Flow<String> {
    /**
     * Each collect starts a fresh collection of the source, emitting one orderId per element.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(RatedOrderIdCollector(collector))
    }
}
