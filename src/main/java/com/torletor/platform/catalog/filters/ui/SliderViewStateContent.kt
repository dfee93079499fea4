/*
 * Captures one slider's state, position and callbacks so a composable slot can later render it
 * through HandleSliderViewState.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState.FilterContentViewState.SliderViewState

/**
 * Recomposition entry for [HandleSliderViewState].
 */
internal class SliderViewStateContent(private val sliderState: SliderViewState, private val index: Int, private val enabled: Boolean, private val onFocusChanged: Function1<Boolean, Unit>, private val onIntent: Function1<GoodsFiltersIntent, Unit>) {
    @Composable
    operator fun invoke() {
        // Arguments go in HandleSliderViewState's order, which differs from the constructor:
        // onIntent comes before enabled and onFocusChanged is last.
        HandleSliderViewState(
            sliderState,
            index,
            onIntent,
            enabled,
            onFocusChanged,
        )
    }
}
