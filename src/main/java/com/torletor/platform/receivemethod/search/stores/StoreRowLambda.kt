/*
 * Captures one store and the effect callback, and renders a StoreRow for that store when invoked
 * as a composable.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.runtime.Composable

internal class StoreRowLambda(
    private val store: SearchStoresViewState.Store,
    private val function: (SearchStoresEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StoreRow(
            store,
            function
        )
    }
}
