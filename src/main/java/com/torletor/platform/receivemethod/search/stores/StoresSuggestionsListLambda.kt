/*
 * Fills a lazy list with the fixed stores header, then one StoreRow for each store in the state's
 * store suggestions.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal class StoresSuggestionsListLambda(
    private val state: SearchStoresViewState,
    private val function: (SearchStoresEffect) -> Unit
) : kotlin.jvm.functions.Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The header is added regardless of the list's size, so an empty suggestions list still
        // shows it.
        scope.item(`content`= ComposableSingletons.storesSuggestionsHeader)
        val storesSuggestions: List<SearchStoresViewState.Store> = state.storesSuggestions
        scope.items(storesSuggestions) { store -> StoreRow(store, function) }
    }
}
