package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ReloadSuggestsUnifiedMiddleware : Middleware<GoodsSearchAction, GoodsSearchState> {
    /**
     * A newer error-button click cancels any retry still pending from an earlier click, so only
     * the latest click yields a search.
     */
    override fun invoke(actions: Flow<GoodsSearchAction>, states: Flow<GoodsSearchState>): Flow<GoodsSearchAction> = actions
        .filterIsInstance<GoodsSearchEffect.OnErrorButtonClickedUnified>()
        .transformLatest {
            emitAll(
                flow {
                    // Reads the state once per click; the text is trimmed before being sent as
                    // both requested and search text.
                    val searchState = states.first()
                    emit(
                        GoodsSearchEffect.Search.MakeSearch(
                            requestedText = searchState.searchText.trim(),
                            searchText = searchState.searchText.trim(),
                            searchMethod = SearchForItemMethod.QUERY
                        )
                    )
                }
            )
        }
}
