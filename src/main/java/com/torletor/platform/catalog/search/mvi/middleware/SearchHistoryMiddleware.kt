/*
 * Turns search-history effects into follow-up effects and drops every other effect type from the
 * returned flow. Add, Remove and Clear each change the stored history through the data source and
 * then emit History.Load. Load reads the stored history back and emits it as a History suggestion.
 * The state flow is not read.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.History
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.SuggestionLoaded
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Middleware, which is responsible for controlling the search history.
 */
internal class SearchHistoryMiddleware constructor(
    private val goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource,
    private val logger: LentaLogger,
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        state: Flow<GoodsSearchState>,
    ): Flow<GoodsSearchEffect> = actions
        .filterIsInstance<GoodsSearchEffect.History>()
        .map {
            when (it) {
                is History.Add -> {
                    // Queries are stored lowercased, so the same query typed in different case is
                    // saved as the same text, while Remove passes its item on unchanged.
                    goodsSearchHistoryDataSource.addToSearchHistory(it.item.lowercase())
                    History.Load
                }

                is History.Remove -> {
                    goodsSearchHistoryDataSource.removeFromSearchHistory(it.item)
                    History.Load
                }

                History.Clear -> {
                    goodsSearchHistoryDataSource.clearSearchHistory()
                    History.Load
                }

                History.Load -> {
                    // Newest entries first; on failure the error is logged and an empty history is shown
                    try {
                        // Example: with stored entries e1 to e15, takeLast keeps e6 to e15, and
                        // reversed emits e15 down to e6.
                        SuggestionLoaded.History(
                            history = goodsSearchHistoryDataSource.getGoodsSearchHistory()
                                .takeLast(MAX_HISTORY_SUGGESTIONS)
                                .reversed(),
                        )
                    } catch (e: Exception) {
                        logger.logError(e, owningTeam = ErrorOwningTeam.SE)
                        SuggestionLoaded.History(
                            history = emptyList(),
                        )
                    }
                }
            }
        }

    private companion object {

        /**
         * Caps how many entries Load emits, while the stored history can hold more.
         */
        private const val MAX_HISTORY_SUGGESTIONS = 10
    }
}
