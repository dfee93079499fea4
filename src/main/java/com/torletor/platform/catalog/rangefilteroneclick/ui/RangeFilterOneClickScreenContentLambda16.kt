package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.kmp.catalog.domain.filter.normalizeRangeInput

class RangeFilterOneClickScreenContentLambda16(
    private val state: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    /**
     * Keeps the holder normalized: the raw input passes through normalizeRangeInput before it
     * replaces state.value.
     */
    override fun invoke(value: TextFieldValue) {
        val value2 = value.copy(normalizeRangeInput(value.annotatedString.text))
        this.state.value = value2
    }
}
