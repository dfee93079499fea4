/*
 * Recomposition callback that calls FiltersScreenRoot again with the captured state and intent
 * sink.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

class GoodsFiltersScreenContentLambda21(
    private val state: GoodsFiltersViewState,
    private val onIntent: (GoodsFiltersIntent) -> Unit,
    i: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Uses updateChangedFlags(49) in place of the incoming changed value; the constructor's i
        // is not stored.
        FiltersScreenRoot(state, onIntent, composer, updateChangedFlags(49))
    }
}
