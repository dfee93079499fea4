/*
 * When collected, runs the upstream through CustomQtyClickCollector so only item custom-quantity
 * clicks reach the caller's collector.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CustomQtyClickFlow(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CustomQtyClickCollector<Any?>(collector))
    }
}
