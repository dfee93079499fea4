/*
 * Builds a grouped lazy list from the state's search results: for each map entry, a title header
 * showing the key, then one StoreRow per store in that entry.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal class SearchResultListLambda(
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit
) : kotlin.jvm.functions.Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // One title header per group, followed by the group's stores
        for (`element`: kotlin.collections.Map.Entry<String, List<SearchStoresViewState.Store>> in state.searchResult) {
            // The header item builds a new StoreHeaderLambda for the key and applies it to the
            // item scope.
            scope.item(`content`={ StoreHeaderLambda(`element`.key)(this) })
            val `value`: List<SearchStoresViewState.Store> = `element`.value
            scope.items(`value`) { store -> StoreRow(store, function) }
        }
    }
}
