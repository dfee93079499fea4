/*
 * Recomposition callback that redraws a chips block by calling HandleChipsBlockState again with
 * the same captured state and intent sink.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

class GoodsFiltersScreenContentLambda11(
    private val chipsBlockState: GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState,
    private val onIntent: (GoodsFiltersIntent) -> Unit,
    i: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes updateChangedFlags(1) rather than the incoming changed value; the constructor's i
        // is not stored.
        HandleChipsBlockState(chipsBlockState, onIntent, composer, updateChangedFlags(1))
    }
}
