/*
 * Handles focus changes on a slider's text field. When focus leaves and
 * handleSliderViewStateLambda9 accepts the focused state, the typed text is confirmed through
 * handleSliderViewStateConfirmFrom. Only then is the focus flag updated and the listener told.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

class GoodsFiltersScreenContentLambda0(
    private val onFocusChange: (Boolean) -> Unit,
    private val focused: MutableState<Boolean>,
    private val text: MutableState<TextFieldValue>,
    private val onConfirm: (GoodsFiltersIntent) -> Unit,
    private val sliderViewState: GoodsFiltersViewState.FilterContentViewState.SliderViewState,
    private val pending: MutableState<Boolean>
) : Function1<FocusState, Unit> {
    override fun invoke(newState: FocusState) {
        if (!newState.isFocused && handleSliderViewStateLambda9(focused)) {
            handleSliderViewStateConfirmFrom(onConfirm, sliderViewState, text.value.annotatedString.text)
        }
        focused.value = newState.isFocused
        // The listener can still get true after blur while handleSliderViewStateLambda12 accepts
        // pending.
        onFocusChange(focused.value || handleSliderViewStateLambda12(pending))
    }
}
