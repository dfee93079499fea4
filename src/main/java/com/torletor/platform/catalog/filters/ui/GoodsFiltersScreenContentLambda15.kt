/*
 * Chip click handler that sends ChipClicked with the block's goodsPropertyId and the chip's id.
 */
package com.torletor.platform.catalog.filters.ui

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

class GoodsFiltersScreenContentLambda15(
    private val onIntent: (GoodsFiltersIntent) -> Unit,
    private val chipsBlockState: GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState,
    private val chipState: GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState.ChipViewState
) : Function0<Unit> {
    override fun invoke() {
        // Both ids are read from the captured view states at click time; the block id goes first
        // and the chip id second.
        onIntent(GoodsFiltersIntent.ChipClicked(chipsBlockState.goodsPropertyId, chipState.id))
    }
}
