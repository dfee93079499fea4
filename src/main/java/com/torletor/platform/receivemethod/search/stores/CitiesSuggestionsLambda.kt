/*
 * Holds the view state, focus requester, keyboard controller and effect callback, and renders
 * CitiesSuggestions with them each time it is invoked as a composable.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class CitiesSuggestionsLambda(
    private val requester: FocusRequester,
    private val controller: SoftwareKeyboardController?,
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Here the controller comes before the requester, the reverse of the constructor order.
        CitiesSuggestions(
            state,
            controller,
            requester,
            function
        )
    }
}
