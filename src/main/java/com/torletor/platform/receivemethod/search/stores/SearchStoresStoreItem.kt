/*
 * Draws one row of the store results list. It takes the store at the given index and draws it with
 * StoreRow, forwarding the effect handler; an out-of-range index throws.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class SearchStoresStoreItem(
    private val items: List<SearchStoresViewState.Store>,
    private val function: (SearchStoresEffect) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val store = items[index]
        StoreRow(store, function)
    }
}
