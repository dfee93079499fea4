/*
 * Recomposition callback that redraws a switch row by calling HandleSwitchViewState again with the
 * same captured view state and intent sink.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

class GoodsFiltersScreenContentLambda13(
    private val switchViewState: GoodsFiltersViewState.FilterContentViewState.SwitchViewState,
    private val onIntent: (GoodsFiltersIntent) -> Unit,
    i: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes updateChangedFlags(1) rather than the incoming changed value; the constructor's i
        // is not stored.
        HandleSwitchViewState(switchViewState, onIntent, composer, updateChangedFlags(1))
    }
}
