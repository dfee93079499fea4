/*
 * Clears the search by resetting the text field to an empty TextFieldValue and sending
 * SearchChanged with an empty query.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent

internal class SearchClearHandler(
    private val textState: MutableState<TextFieldValue>,
    private val onIntent: (FilterParametersIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        textState.value = TextFieldValue()
        // This is sent unconditionally, even if the query was already empty.
        onIntent(FilterParametersIntent.SearchChanged(""))
    }
}
