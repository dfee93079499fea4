package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.toggle.values.CarouselSelections
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SearchMiddleware(
    private val goodsListingRepository: GoodsListingRepository,
    private val searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository,
    private val cartCache: CartCache,
    private val analytics: CatalogAnalytics,
    private val source: SearchSource,
    private val goodsMapper: GoodsMapper,
    private val selections: CarouselSelections
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<Any?> {
    override operator fun invoke(
        effectFlow: Flow<GoodsSearchEffect>,
        stateFlow: Flow<GoodsSearchState>
    ): Flow<Any?> {
        // flatMapLatest cancels a search still running when a newer MakeSearch arrives, so only
        // the latest query finishes. Other effects are ignored here.
        return effectFlow.filterIsInstance<GoodsSearchEffect.Search.MakeSearch>()
            .flatMapLatest { inputEffect ->
                val effect = inputEffect.copy(
                    enteredTextWhenSuggested = inputEffect.enteredTextWhenSuggested.trim(),
                    text = inputEffect.text.trim()
                )

                flow {
                    val searchTerm = effect.text
                    // Reads a single snapshot of the state and suspends until the state flow first
                    // emits.
                    val state = stateFlow.first()
                    // A blank term ends the flow without output and leaves the sort type
                    // untouched.
                    if (searchTerm.isBlank()) return@flow
                    // Every new non-blank search resets the sort to SEARCH_POPULAR.
                    searchGoodsSortTypeLocalRepository.selectedSortTypeMutableFlow.value = SortType.SEARCH_POPULAR
                    // Taken before either handler runs, so the handler can measure time from here.
                    val startSearchTime = Date()

                    // The selection is looked up on both paths but passed only to the unified
                    // search.
                    val selection = selections.findQuery(searchTerm)
                    if (effect.isAiSearch) {
                        handleAiSearch(
                            effect,
                            state,
                            startSearchTime,
                            goodsListingRepository,
                            analytics,
                            source,
                            goodsMapper,
                            cartCache
                        )
                    } else {
                        handleUnifiedSearch(
                            effect,
                            state,
                            startSearchTime,
                            selection,
                            goodsListingRepository,
                            source,
                            goodsMapper,
                            cartCache,
                            analytics
                        )
                    }
                }
            }
    }
}
