/*
 * Keyboard-action handler that confirms the slider field's current text through
 * handleSliderViewStateConfirmFrom, then requests focus on the given FocusRequester.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState

class GoodsFiltersScreenContentLambda1(
    private val focusRequester: FocusRequester,
    private val text: MutableState<TextFieldValue>,
    private val onConfirm: (GoodsFiltersIntent) -> Unit,
    private val sliderViewState: GoodsFiltersViewState.FilterContentViewState.SliderViewState
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        // Reads text.value when the action fires, so the latest typed value is sent, not the value
        // from when the handler was built.
        handleSliderViewStateConfirmFrom(onConfirm, sliderViewState, text.value.annotatedString.text)
        // Runs only after the confirm call has returned.
        focusRequester.requestFocus()
    }
}
