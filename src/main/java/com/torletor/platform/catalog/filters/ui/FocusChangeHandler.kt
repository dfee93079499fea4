/*
 * Links a range text field's focus events to two shared flags, one for this field and one for its
 * sibling, so the pair can report a single combined focus value.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState.FilterContentViewState.SliderViewState

/**
 * Focus event handler for slider input.
 *
 * Confirms the entered value when the field loses focus and reports whether
 * either range field is focused.
 */
internal class FocusChangeHandler(
    private val onFocusChanged: Function1<Boolean, Unit>,
    private val isFocused: MutableState<Boolean>,
    private val textState: MutableState<TextFieldValue>,
    private val onIntent: Function1<GoodsFiltersIntent, Unit>,
    private val sliderState: SliderViewState,
    private val isOtherFieldFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        val focused = state.isFocused
        // Only a change from focused to unfocused counts, and the check reads the old flag, so it
        // must run before the flag is updated below; repeated unfocused events do nothing.
        if (!focused && isFocused.value) {
            HandleSliderViewState_confirmTo(onIntent, sliderState, textState.value.text)
        }
        isFocused.value = state.isFocused
        // Example: this field blurs while the sibling flag is true, so true is still reported.
        onFocusChanged.invoke(isOtherFieldFocused.value || isFocused.value)
    }
}
