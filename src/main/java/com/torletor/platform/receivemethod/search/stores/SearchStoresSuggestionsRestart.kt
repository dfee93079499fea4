/*
 * Holds a focus requester, keyboard controller, view state and effect handler. When invoked as a
 * composable, it draws the suggestions again with them through ShowSuggestions.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SearchStoresSuggestionsRestart(
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit
) {

    @Composable
    operator fun invoke() = ShowSuggestions(state, controller, requester, function)
}
