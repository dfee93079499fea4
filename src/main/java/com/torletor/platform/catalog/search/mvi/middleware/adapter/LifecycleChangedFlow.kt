/*
 * Cold flow that collects its upstream effects through a new LifecycleChangedCollector on every
 * collect call, so subscribers see only OnLifecycleChanged effects and each subscription collects
 * the upstream again.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters [GoodsSearchEffect.OnLifecycleChanged] Effects from Flow of [GoodsSearchEffect].
 */
internal class LifecycleChangedFlow(private val upstream: Flow<GoodsSearchEffect>) : Flow<GoodsSearchEffect.OnLifecycleChanged> {

    override suspend fun collect(flowCollector: FlowCollector<GoodsSearchEffect.OnLifecycleChanged>) {
        upstream.collect(LifecycleChangedCollector(flowCollector))
    }
}
