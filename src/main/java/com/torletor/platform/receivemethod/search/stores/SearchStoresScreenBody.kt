/*
 * Composable body of the store search screen. It installs a back handler that hides the keyboard
 * and emits a Back effect. It then stacks the app bar above either the suggestions or the results,
 * as the view state selects.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

import com.torletor.platform.view.state.android.LifecycleFixedBackHandler

internal class SearchStoresScreenBody(
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit
) {

    @Composable
    operator fun invoke() {
        val controller = LocalSoftwareKeyboardController.current

        // Keyed on controller and function, so a new back action is built only when one of them
        // changes, not on every recomposition.
        val onBack = remember(controller, function) {
            SearchStoresBackAction(controller, function)
        }

        LifecycleFixedBackHandler(onBack = onBack)

        Box( contentAlignment = Alignment.TopStart ) {
            // One FocusRequester is remembered across recompositions and shared by the app bar and
            // the suggestions.
            val requester = remember { mutableStateOf(FocusRequester()) }

            Column(
                Modifier,
                Arrangement.Top,
                Alignment.Start
            ) {
                AppBar(state, requester.value, controller, function)

                // Suggestions and results are never shown together; isSuggestionsVisible decides
                // which one goes below the bar.
                if (state.isSuggestionsVisible)
                    ShowSuggestions(state, controller, requester.value, function)
                else
                    ShowResult(state, function)
            }
        }
    }
}
