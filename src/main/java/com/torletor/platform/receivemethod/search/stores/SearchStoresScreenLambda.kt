/*
 * Captures the view state and effect callback, and renders SearchStoresScreen with them each time
 * it is invoked as a composable.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable

internal class SearchStoresScreenLambda(
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SearchStoresScreen(
            state,
            function
        )
    }
}
