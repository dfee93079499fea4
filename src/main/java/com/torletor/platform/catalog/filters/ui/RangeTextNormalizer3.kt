/*
 * Text-change callback for a range field that stores each edit only after normalizeRangeInput has
 * rewritten its text, keeping the selection from the edit.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.kmp.catalog.domain.filter.normalizeRangeInput

internal class RangeTextNormalizer3(private val textState: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        textState.value = value.copy(text = normalizeRangeInput(value.annotatedString.text))
    }
}
