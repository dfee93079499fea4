/*
 * Wraps a Categories call with a state and intent callback fixed at construction, so the pair can
 * be stored and later invoked as a composable.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState

class CategoriesRestart(private val state: FiltersOneClickViewState, private val onIntent: (FiltersOneClickIntent) -> Unit) {
    @Composable
    operator fun invoke() {
        Categories(state, onIntent)
    }
}
