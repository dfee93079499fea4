/*
 * Narrows GoodsSearchEffect values to CustomQtySelectionClick; SelectionClickFilterFlow wraps each
 * downstream collector in one for every collect call.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only selection custom quantity clicks on to the downstream collector.
 */
internal class SelectionClickCollector(
    private val collector: FlowCollector<GoodsSearchEffect.CustomQtySelectionClick>,
) : FlowCollector<GoodsSearchEffect> {
    override suspend fun emit(value: GoodsSearchEffect) {
        // Any other effect is dropped without emitting or throwing.
        when (value) {
            is GoodsSearchEffect.CustomQtySelectionClick -> collector.emit(value)
            else -> Unit
        }
    }
}
