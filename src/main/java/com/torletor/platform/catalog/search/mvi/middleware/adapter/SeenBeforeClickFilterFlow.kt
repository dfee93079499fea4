/*
 * Gives a lazy flow of SeenBefore custom quantity clicks: nothing runs until collect, which then
 * collects the upstream effects through a SeenBeforeClickCollector.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SeenBeforeClickFilterFlow(
    private val upstream: Flow<GoodsSearchEffect>,
) : Flow<GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick> {
    /**
     * Each call starts its own upstream collection.
     */
    override suspend fun collect(
        collector: FlowCollector<GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick>,
    ) = upstream.collect(SeenBeforeClickCollector(collector))
}
