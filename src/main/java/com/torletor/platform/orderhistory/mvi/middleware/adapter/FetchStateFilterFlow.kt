/*
 * Narrows an untyped flow to its OverlayEffect.Support.FetchState values, passing each match on
 * unchanged and in upstream order, and silently dropping every other value, nulls included.
 */
package com.torletor.platform.orderhistory.mvi.middleware.adapter

import com.torletor.platform.orderhistory.mvi.OverlayEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchStateFilterFlow(private val upstream: Flow<Any?>) : Flow<OverlayEffect.Support.FetchState> {
    override suspend fun collect(collector: FlowCollector<OverlayEffect.Support.FetchState>) {
        upstream.collect {
            if (it is OverlayEffect.Support.FetchState) {
                collector.emit(it)
            }
        }
    }
}
