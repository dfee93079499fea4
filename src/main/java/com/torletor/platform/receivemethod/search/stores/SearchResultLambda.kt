/*
 * Binds the view state and effect callback, and renders SearchResult with them when invoked as a
 * composable.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable

internal class SearchResultLambda(
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SearchResult(state, function)
    }
}
