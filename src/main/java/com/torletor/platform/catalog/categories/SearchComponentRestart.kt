/*
 * Renders SearchComponent with the query, view state and callbacks fixed at construction. Text
 * changes go to onQueryChange and back presses go to onBack rather than through effects.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composable

internal class SearchComponentRestart(
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val state: GoodsCategoriesViewState,
    private val onBack: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        SearchComponent(
            query = query,
            onQueryChange = onQueryChange,
            state = state,
            onBack = onBack
        )
    }
}
