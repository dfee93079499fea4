/*
 * Wraps a downstream collector and forwards only OnErrorButtonClicked effects to it, dropping
 * every other effect; ErrorButtonClickFlow creates one for each collection.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that transmit only [GoodsSearchEffect.OnErrorButtonClicked] effects.
 */
internal class ErrorButtonClickCollector(
    private val downstream: FlowCollector<GoodsSearchEffect.OnErrorButtonClicked>
) : FlowCollector<GoodsSearchEffect> {

    override suspend fun emit(value: GoodsSearchEffect) {
        // The smart cast lets the value be passed to the narrower downstream type.
        if (value is GoodsSearchEffect.OnErrorButtonClicked) {
            downstream.emit(value)
        }
    }
}
