/*
 * Turns each unified error-button click into a new search: the first value the state stream emits
 * supplies the query, and one MakeSearch effect carries it trimmed, with QUERY as the source.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ReloadSuggestsUnifiedMiddleware : Middleware<GoodsSearchEffect, GoodsSearchState> {
    override fun invoke(actions: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> = actions
        .filterIsInstance<GoodsSearchEffect.OnErrorButtonClickedUnified>()
        .transformLatest {
            emitAll(
                flow {
                    // Suspends until states emits, then stops collecting; "  shoes " becomes
                    // "shoes" in both fields.
                    val searchState = states.first()
                    emit(
                        GoodsSearchEffect.Search.MakeSearch(
                            enteredTextWhenSuggested = searchState.searchText.trim(),
                            text = searchState.searchText.trim(),
                            source = SearchForItemMethod.QUERY
                        )
                    )
                }
            )
        }
}
