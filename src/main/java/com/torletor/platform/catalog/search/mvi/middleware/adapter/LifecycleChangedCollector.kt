/*
 * Wraps a downstream collector and passes on only OnLifecycleChanged effects, dropping all others;
 * LifecycleChangedFlow creates one for each collection of its upstream.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters [GoodsSearchEffect.OnLifecycleChanged] Effects from Flow of [GoodsSearchEffect].
 */
internal class LifecycleChangedCollector(
    private val downstream: FlowCollector<GoodsSearchEffect.OnLifecycleChanged>
) : FlowCollector<GoodsSearchEffect> {

    override suspend fun emit(value: GoodsSearchEffect) {
        if (value is GoodsSearchEffect.OnLifecycleChanged) {
            downstream.emit(value)
        }
    }
}
