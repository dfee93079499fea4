/*
 * Value-change handler that stores each edit after passing its text through normalizeRangeInput.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.kmp.catalog.domain.filter.normalizeRangeInput

class RangeFilterOneClickScreenContentLambda16(
    private val state: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // Only the text changes; the selection and composition are carried over from the incoming
        // value.
        this.state.value = value.copy(normalizeRangeInput(value.annotatedString.text))
    }
}
