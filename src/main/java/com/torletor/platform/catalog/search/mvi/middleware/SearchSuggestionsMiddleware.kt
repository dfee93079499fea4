/*
 * Turns typed search input into search requests. It keeps only SearchInput effects, waits for a
 * pause in typing, reads the current state once, and emits a MakeSearch effect only for trimmed
 * text that is non-empty and differs from the last searched text. transformLatest cancels pending
 * work when newer input arrives.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class SearchSuggestionsMiddleware : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        actionsFlow: Flow<GoodsSearchEffect>,
        stateFlow: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> =
        actionsFlow
            .filterIsInstance<GoodsSearchEffect.Search.SearchInput>()
            .debounce(DEBOUNCE_DELAY_MS)
            .transformLatest { action ->
                val state = stateFlow.first()
                val textToSearch = action.newText.trim()

                // Не отправляем запрос, пока его текст не будет отличаться от последнего, по которому искали.
                val needToSearch = textToSearch.length >= MIN_QUERY_LENGTH && textToSearch != state.lastSearchText
                emitAll(flow {
                    if (needToSearch) {
                        // The same trimmed text fills both text arguments, tagged as a query
                        // search.
                        emit(
                            GoodsSearchEffect.Search.MakeSearch(
                                textToSearch,
                                textToSearch,
                                SearchForItemMethod.QUERY
                            )
                        )
                    }
                })
            }

    private companion object {
        private const val DEBOUNCE_DELAY_MS = 500L

        private const val MIN_QUERY_LENGTH = 1
    }
}
