/*
 * Filters effects one at a time, passing only error-button clicks on to the downstream collector.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор для нажатия на кнопку с ошибкой
 */
internal class OnErrorButtonClickedCollector(
    private val downstream: FlowCollector<GoodsListingEffect.OnErrorButtonClicked>
) : FlowCollector<GoodsListingEffect> {

    override suspend fun emit(value: GoodsListingEffect) {
        // The smart cast gives downstream the narrower type; any other effect is dropped without
        // suspending.
        when (value) {
            is GoodsListingEffect.OnErrorButtonClicked -> downstream.emit(value)
            else -> Unit
        }
    }
}
