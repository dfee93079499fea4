/*
 * Lazy flow of selection custom quantity clicks: collect runs the upstream effect flow through a
 * SelectionClickCollector, so only matching clicks are emitted.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectionClickFilterFlow(
    private val upstream: Flow<GoodsSearchEffect>,
) : Flow<GoodsSearchEffect.CustomQtySelectionClick> {
    /**
     * Each call starts its own upstream collection and returns when it ends.
     */
    override suspend fun collect(
        collector: FlowCollector<GoodsSearchEffect.CustomQtySelectionClick>,
    ) = upstream.collect(SelectionClickCollector(collector))
}
