/*
 * Cold flow that, on each collect, collects its upstream effect flow through a fresh
 * ErrorButtonClickCollector, so the caller receives only OnErrorButtonClicked effects and every
 * collection restarts the upstream.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that transmit only [GoodsSearchEffect.OnErrorButtonClicked] effects.
 */
internal class ErrorButtonClickFlow(private val upstream: Flow<GoodsSearchEffect>) : Flow<GoodsSearchEffect.OnErrorButtonClicked> {

    override suspend fun collect(flowCollector: FlowCollector<GoodsSearchEffect.OnErrorButtonClicked>) {
        upstream.collect(ErrorButtonClickCollector(flowCollector))
    }
}
