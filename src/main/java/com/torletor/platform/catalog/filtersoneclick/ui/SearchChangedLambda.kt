/*
 * Handles text-field edits by storing the new value locally and sending a SearchChanged intent
 * only when the text differs from state.query.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState

internal class SearchChangedLambda(
    private val searchState: MutableState<TextFieldValue>,
    private val state: FiltersOneClickViewState,
    private val onIntent: (FiltersOneClickIntent) -> Unit,
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // Stored unconditionally, so cursor and selection changes still update the field even when
        // the text stays the same.
        searchState.value = newValue
        // Comparing with state.query skips edits such as cursor moves, so no redundant search
        // intent is sent.
        if (newValue.annotatedString.text != state.query)
            onIntent(FiltersOneClickIntent.SearchChanged(newValue.annotatedString.text))
    }
}
