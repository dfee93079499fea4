/*
 * Click callback for a chips block that reports an AllValuesClicked intent keyed by the block's
 * goodsPropertyId, so one instance can be remembered per block.
 */
package com.torletor.platform.catalog.filters.ui

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState

internal class AllValuesClick(private val state: ChipsBlockViewState, private val onIntent: (GoodsFiltersIntent) -> Unit) : () -> Unit {
    override fun invoke() {
        onIntent(GoodsFiltersIntent.AllValuesClicked(key = state.goodsPropertyId))
    }
}
