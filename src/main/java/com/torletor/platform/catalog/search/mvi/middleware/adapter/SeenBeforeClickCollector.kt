/*
 * Narrows a stream of GoodsSearchEffect to SeenBeforeCustomQtyClick values;
 * SeenBeforeClickFilterFlow wraps its downstream collector in one instance per collect call.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only SeenBefore custom quantity clicks on to the downstream collector.
 */
internal class SeenBeforeClickCollector(
    private val collector: FlowCollector<GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick>,
) : FlowCollector<GoodsSearchEffect> {
    override suspend fun emit(value: GoodsSearchEffect) {
        // Other effects are dropped silently, so the downstream never sees them and nothing is
        // thrown.
        when (value) {
            is GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick ->
                collector.emit(value)

            else -> Unit
        }
    }
}
