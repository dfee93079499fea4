/*
 * Wraps a FilterOneClickRoot call with a fixed state and intent callback, so the pair can be kept
 * as a value and invoked later as a composable.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState

internal class FilterOneClickRootRestart(private val state: FiltersOneClickViewState, private val onIntent: (FiltersOneClickIntent) -> Unit) {
    @Composable
    operator fun invoke() {
        FilterOneClickRoot(state, onIntent)
    }
}
