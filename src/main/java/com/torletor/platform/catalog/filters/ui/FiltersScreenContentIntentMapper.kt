/*
 * Translates each UI intent from the filters screen into a FilterListEffect and pushes it into the
 * view model's screen model, so the Compose layer never builds effects itself.
 */
package com.torletor.platform.catalog.filters.ui

import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import com.torletor.kmp.catalog.filters.list.publicstate.FilterListPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.catalog.filters.GoodsFiltersViewModel
import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent

internal class FiltersScreenContentIntentMapper(private val viewModel: GoodsFiltersViewModel) : (GoodsFiltersIntent) -> Unit {
    override fun invoke(intent: GoodsFiltersIntent) {
        // Read on every call, so the effect always goes to whatever model the view model holds at
        // that moment.
        val self: ScreenModel<FilterListState, FilterListEffect, FilterListPublicState> = viewModel.model

        // Used as an expression without an else branch, so a new intent type fails to compile
        // until it is mapped here; keys, value ids and raw range text pass through unchanged.
        val effect = when (intent) {
            GoodsFiltersIntent.Back -> FilterListEffect.Close
            GoodsFiltersIntent.Reset -> FilterListEffect.Reset
            GoodsFiltersIntent.Apply -> FilterListEffect.Apply
            is GoodsFiltersIntent.ChipClicked -> FilterListEffect.ValueToggled(key = intent.key,valueId = intent.valueId)
            is GoodsFiltersIntent.SwitchClicked -> FilterListEffect.CheckboxToggled(key = intent.key)
            is GoodsFiltersIntent.AllValuesClicked -> FilterListEffect.AllValuesRequested(key = intent.key)
            is GoodsFiltersIntent.RangeFromConfirmed -> FilterListEffect.RangeFromConfirmed(key = intent.key,raw = intent.raw)
            is GoodsFiltersIntent.RangeToConfirmed -> FilterListEffect.RangeToConfirmed(key = intent.key,raw = intent.raw)
        }

        self.effect(effect)
    }
}
