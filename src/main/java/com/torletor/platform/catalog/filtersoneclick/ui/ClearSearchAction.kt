/*
 * Clears the search field and reports an empty query, as one no-argument callback.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

class ClearSearchAction(
    private val searchState: MutableState<TextFieldValue>,
    private val onIntent: (FiltersOneClickIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The local field is reset before the intent is sent, so the text field shows empty text
        // even before the state changes.
        searchState.value = TextFieldValue()
        onIntent(FiltersOneClickIntent.SearchChanged(""))
    }
}
