/*
 * Keyboard action callback for a range field that first hands its current text to
 * HandleSliderViewState_confirmTo and then drops focus.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState.FilterContentViewState.SliderViewState

internal class KeyboardDoneConfirm6(private val textState: MutableState<TextFieldValue>, private val onIntent: Function1<GoodsFiltersIntent, Unit>, private val sliderState: SliderViewState, private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        HandleSliderViewState_confirmTo(onIntent, sliderState, textState.value.text)
        // The forced clear runs only after the text has been passed on, so confirmation sees the
        // value exactly as typed.
        focusManager.clearFocus(true)
    }
}
