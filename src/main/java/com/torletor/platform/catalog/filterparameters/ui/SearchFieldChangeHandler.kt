/*
 * Handles search edits by always storing the new TextFieldValue and sending SearchChanged only
 * when its text differs from the state's query.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewState

internal class SearchFieldChangeHandler(
    private val state: FilterParametersViewState,
    private val onIntent: (FilterParametersIntent) -> Unit,
    private val textState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // The value is stored first so cursor and selection moves still show.
        textState.value = value
        val newText = value.annotatedString
        // Selection-only edits keep the text equal and send nothing.
        if (newText.text != state.query) {
            onIntent(FilterParametersIntent.SearchChanged(newText.text))
        }
    }
}
