/*
 * Value-change handler that stores each edit after passing its text through normalizeRangeInput.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.kmp.catalog.domain.filter.normalizeRangeInput

class RangeFilterOneClickScreenContentLambda13(
    private val state: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // The String overload of copy replaces only the text, so the selection and composition
        // come from the typed value.
        this.state.value = value.copy(normalizeRangeInput(value.annotatedString.text))
    }
}
