/*
 * Wraps a RegularFilters call together with everything it needs: the view state, the intent
 * callback, the search text state, a focus requester and an optional keyboard controller. All of
 * them are fixed at construction, so invoking it later renders the same arguments as a composable.
 * The keyboard controller may be null and is passed through as is.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState

class RegularFiltersRestart(
    private val state: FiltersOneClickViewState,
    private val onIntent: (FiltersOneClickIntent) -> Unit,
    private val searchState: MutableState<TextFieldValue>,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) {
    @Composable
    operator fun invoke() {
        // Named arguments keep each captured value bound to the matching parameter even if
        // RegularFilters reorders its parameters.
        RegularFilters(
            state = state,
            onIntent = onIntent,
            searchState = searchState,
            focusRequester = focusRequester,
            keyboardController = keyboardController,
        )
    }
}
