/*
 * Connects the view model to the screen: it collects viewState as Compose state and routes intents
 * from FilterParametersScreenRoot to model.accept.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.torletor.platform.catalog.filterparameters.FilterParametersViewModel

internal class FilterParametersScreenContentLambda(
    private val model: FilterParametersViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each new viewState emission recomposes with the latest state.
        val state by model.viewState.collectAsState()
        // remember keeps one accept reference across recompositions, so onIntent stays stable.
        val effect = remember { model::accept }
        FilterParametersScreenRoot(
            state = state,
            onIntent = effect,
        )
    }
}
