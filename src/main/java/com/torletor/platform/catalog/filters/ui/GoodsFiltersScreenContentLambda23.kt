/*
 * Recomposition callback that calls HandleContent again with the captured state, callbacks and
 * flag.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

class GoodsFiltersScreenContentLambda23(
    private val state: GoodsFiltersViewState,
    private val onIntent: (GoodsFiltersIntent) -> Unit,
    private val flag: Boolean,
    private val onExtra: (GoodsFiltersIntent) -> Unit,
    private val i: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored i is ORed with 1 before updateChangedFlags; for example, i = 6 becomes 7, and
        // i = 7 stays 7.
        HandleContent(state, onIntent, flag, onExtra, composer, updateChangedFlags(i or 1))
    }
}
