/*
 * Turns each MakeSearch effect into a stream of follow-up effects: suggestions, first-page items,
 * errors, history reload and empty-result recommendations. The middleware trims the request, reads
 * one state snapshot and resets the sort type. It then hands off to the AI path or the unified
 * path, and both of them take the same collector. Network calls run on repository.dispatchers.io
 * through withContext, and an item-load error ends the search with a RequestError effect. Both
 * paths report the search through sendSearchSuccessAnalytics. When zero goods are found, they fall
 * back to emitEmptySearchRecommendations, which loads a carousel.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.loadCarouselGoods
import com.torletor.platform.listing.android.repository.getSuggestsAndItems
import com.torletor.platform.listing.android.repository.getSearchSuggestionTextApigw
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.toggle.values.CarouselSelections
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.mapper.toListFilters
import com.torletor.platform.listing.android.data.mapper.toCategory
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.values.CarouselSelection
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.openapitools.client.models.CatalogItem
import org.openapitools.client.models.CatalogSuggestionQueriesResponse

/**
 * Used as a function value that takes the effect and state flows. Everything it emits is a
 * GoodsSearchEffect, even though the declared output type is Flow<Any?>.
 */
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
        // Every other effect type is ignored here. Because of flatMapLatest, a new MakeSearch
        // cancels the inner flow of the previous one, so a slow earlier request cannot emit
        // results after a newer search has started.
        return effectFlow.filterIsInstance<GoodsSearchEffect.Search.MakeSearch>()
            .flatMapLatest { inputEffect ->
                val effect = inputEffect.copy(
                    enteredTextWhenSuggested = inputEffect.enteredTextWhenSuggested.trim(),
                    text = inputEffect.text.trim()
                )

                flow {
                    val searchTerm = effect.text
                    // The state is read once per search and never re-read. Values such as
                    // searchCount, isFirstPageLoading, searchText and newFilterSettings therefore
                    // stay as they were when the search began, even across slow network calls.
                    val state = stateFlow.first()
                    // A blank or whitespace-only query ends the inner flow with no effects. The
                    // sort type is also left unchanged in that case.
                    if (searchTerm.isBlank()) return@flow
                    // Each non-blank search resets the shared sort selection to SEARCH_POPULAR
                    // before any results arrive.
                    searchGoodsSortTypeLocalRepository.selectedSortTypeMutableFlow.value = SortType.SEARCH_POPULAR
                    // This timestamp is passed down so that sendSearchSuccessAnalytics can measure
                    // the elapsed search time.
                    val startSearchTime = Date()

                    // The selection toggle is looked up for every query, but only the unified path
                    // receives it.
                    val selection = selections.findQuery(searchTerm)
                    if (effect.isAiSearch) {
                        handleAiSearch(
                            this,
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
                            this,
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

/**
 * Runs one AI catalog search and emits the processed queries it returns. It then reports
 * analytics, triggers a history reload and emits either the items or the empty-result
 * recommendations.
 */
@Suppress("LongParameterList")
internal suspend fun handleAiSearch(
    collector: FlowCollector<GoodsSearchEffect>,
    search: GoodsSearchEffect.Search.MakeSearch,
    state: GoodsSearchState,
    sendStartSearch: Date,
    repository: GoodsListingRepository,
    analytics: CatalogAnalytics,
    searchSource: com.torletor.platform.catalog.analytics.additional.SearchSource,
    goodsMapper: GoodsMapper,
    cartCache: CartCache,
) {
    val aiResult = withContext(repository.dispatchers.io) {
        repository.catalogAiSearch(search.text)
    }
    // On error, only RequestError is emitted. No analytics, history reload or empty view follows.
    if (aiResult is NetworkResult.Error) {
        return collector.emit(GoodsSearchEffect.Items.FirstPage.RequestError(aiResult.error))
    }
    aiResult as NetworkResult.Success
    val aiResponse = aiResult.data
    // Processed queries are cleaned before use; for example, [" red shoes ", " "] becomes ["red
    // shoes"]. The AiProcessedQueriesLoaded effect is emitted only when at least one query
    // survives.
    val processedQueries = aiResponse.processedQueries
        .map { it.trim() }
        .filter { it.isNotBlank() }
    if (processedQueries.isNotEmpty()) {
        collector.emit(GoodsSearchEffect.Search.AiProcessedQueriesLoaded(ArrayList(processedQueries)))
    }
    val items = aiResponse.items
    // Here the total is the size of the returned list, not a server-side count as in the unified
    // path.
    val totalFound = items.size

    analytics.viewVoiceSearchListing(
        ArrayList(items.map { it.id.toString() }),
        search.text,
        processedQueries,
    )
    sendSearchSuccessAnalytics(
        isFirstPageLoading = state.goodsItemsState.isFirstPageLoading,
        sendStartSearch = sendStartSearch,
        searchTab = search.source,
        searchText = search.enteredTextWhenSuggested,
        inputSearchText = search.text,
        items = items,
        totalFound = totalFound,
        searchSource = if (state.searchCount != 1) SearchSource.SEARCH else searchSource,
        recommendationId = null,
        analytics = analytics,
    )
    collector.emit(GoodsSearchEffect.History.Load)
    // With no items, the recommendations carry no categories and no recommendation id.
    if (totalFound == 0) {
        emitEmptySearchRecommendations(
            collector = collector,
            state = state,
            addRecommendationId = false,
            categories = emptyList(),
            repository = repository,
            goodsMapper = goodsMapper,
            cartCache = cartCache,
        )
        return
    }
    // The empty-response view is hidden before the items arrive, so a view left over from an
    // earlier empty search does not remain on screen.
    collector.emit(GoodsSearchEffect.Items.HideNewEmptyResponseView)
    collector.emit(
        GoodsSearchEffect.Items.FirstPage.SearchItemLoaded(
        items = goodsMapper.toDomain(items, cartCache.getGoods()),
        totalCount = totalFound,
        categories = emptyList(),
        filters = emptyList(),
        selection = null,
        carouselSelection = null,
        recommendationSelectionId = null,
        recommendationId = null,
        updatedSyncedGoods = cartCache.getGoods()
    )
    )
}

/**
 * Runs the non-AI search. A short query yields suggestions only. Otherwise a single combined
 * request returns text suggestions, category suggestions, items and an optional selection, and
 * each part is unpacked on its own.
 */
@Suppress("CyclomaticComplexMethod", "CognitiveComplexMethod", "LongParameterList")
internal suspend fun handleUnifiedSearch(
    collector: FlowCollector<GoodsSearchEffect>,
    search: GoodsSearchEffect.Search.MakeSearch,
    state: GoodsSearchState,
    sendStartSearch: Date,
    selectionToggle: CarouselSelection?,
    repository: GoodsListingRepository,
    searchSource: com.torletor.platform.catalog.analytics.additional.SearchSource,
    goodsMapper: GoodsMapper,
    cartCache: CartCache,
    analytics: CatalogAnalytics,
) {
    // Never reassigned, so it works as the empty fallback: no categories for short queries and no
    // categories when the category request fails.
    var categorySuggest: List<Category> = emptyList()
    // Short queries skip the item search completely. For example, with needCheckLength set, "ab"
    // (2 characters) gets only text suggestions, with no search analytics and no History.Load.
    if (search.needCheckLength && search.text.trim().length < 3) {
        val textSuggestedData = withContext(repository.dispatchers.io) {
            repository.getSearchSuggestionTextApigw(searchString = search.text.trim())
        }
        // A failed suggestion request becomes an empty list with needReplaceLast set to false. The
        // suggestion effect is still emitted, so the UI always receives an answer.
        val data = when (textSuggestedData) {
            is NetworkResult.Error -> {
                CatalogSuggestionQueriesResponse(needReplaceLast = false, suggestions = emptyList())
            }
            is NetworkResult.Success -> textSuggestedData.data
        }
        // report text suggestions shown for a query shorter than 3 characters
        analytics.suggestsShownUnified(
            queryHistoryList = null,
            suggestList = data.suggestions,
            categoryList = null,
            productName = search.text.takeIf { it == search.enteredTextWhenSuggested },
        )
        return collector.emit(
            GoodsSearchEffect.SuggestionLoaded.TextAndCategorySuggestions(
                suggestions = data.suggestions,
                suggestionsCategories = categorySuggest,
                needReplaceLast = data.needReplaceLast
            )
        )
    }

    // A null filter setting is sent as an empty list by orEmpty.
    val newFilterSettings = state.goodsItemsState.newFilterSettings
    val combinedResponse = withContext(repository.dispatchers.io) {
        repository.getSuggestsAndItems(
            searchString = search.text,
            selection = selectionToggle,
            newFilters = newFilterSettings.orEmpty(),
        )
    }

    // Each part of the combined response can fail independently. A failed part falls back to empty
    // data rather than aborting the search.
    val textSuggestedData = when (val textSuggestResult = combinedResponse.textSuggestResult) {
        is NetworkResult.Error -> {
            CatalogSuggestionQueriesResponse(needReplaceLast = false, suggestions = emptyList())
        }
        is NetworkResult.Success -> textSuggestResult.data
    }
    val categorySuggestedData = when (val categoriesSuggestResult = combinedResponse.categoriesSuggestResult) {
        is NetworkResult.Error -> categorySuggest
        is NetworkResult.Success -> categoriesSuggestResult.data
    }
    analytics.suggestsShownUnified(
        queryHistoryList = null,
        suggestList = textSuggestedData.suggestions,
        categoryList = ArrayList(categorySuggestedData.map { it.name }),
        productName = search.text.takeIf { it == search.enteredTextWhenSuggested },
    )
    // Suggestions are emitted before the item result is checked, so they still reach the UI when
    // the item load fails.
    collector.emit(
        GoodsSearchEffect.SuggestionLoaded.TextAndCategorySuggestions(
            suggestions = textSuggestedData.suggestions,
            suggestionsCategories = categorySuggestedData,
            needReplaceLast = textSuggestedData.needReplaceLast
        )
    )

    val itemsResult = combinedResponse.items
    if (itemsResult is NetworkResult.Error) {
        return collector.emit(GoodsSearchEffect.Items.FirstPage.RequestError(itemsResult.error))
    }
    itemsResult as NetworkResult.Success
    val response = itemsResult.data
    // A selection that is missing (null) or failed both lead to no selection data in the loaded
    // page.
    val selectionData = when (val selections = combinedResponse.selections) {
        is NetworkResult.Error, null -> null
        is NetworkResult.Success -> selections.data
    }
    val items = response.items
    // Unlike the AI path, the count comes from the server's total rather than from the list size.
    val totalFound = response.total

    sendSearchSuccessAnalytics(
        isFirstPageLoading = state.goodsItemsState.isFirstPageLoading,
        sendStartSearch = sendStartSearch,
        searchTab = search.source,
        searchText = search.enteredTextWhenSuggested,
        inputSearchText = search.text,
        items = items,
        totalFound = totalFound,
        searchSource = if (state.searchCount != 1) SearchSource.SEARCH else searchSource,
        recommendationId = response.recommendationId,
        analytics = analytics,
    )
    collector.emit(GoodsSearchEffect.History.Load)
    // Here the empty-result recommendations carry the suggested categories and may carry the
    // carousel's recommendation id.
    if (totalFound == 0) {
        emitEmptySearchRecommendations(
            collector = collector,
            state = state,
            addRecommendationId = true,
            categories = categorySuggestedData,
            repository = repository,
            goodsMapper = goodsMapper,
            cartCache = cartCache,
        )
        return
    }
    collector.emit(GoodsSearchEffect.Items.HideNewEmptyResponseView)
    // The selection goods are mapped against the same cart contents as the main items. Which
    // carousel selection was used comes from the combined response, not from the toggle passed in.
    collector.emit(
        GoodsSearchEffect.Items.FirstPage.SearchItemLoaded(
        items = goodsMapper.toDomain(items, cartCache.getGoods()),
        totalCount = response.total,
        categories = response.categories.map { it.toCategory() },
        filters = response.filters.toListFilters(),
        selection = selectionData?.items?.let { goodsMapper.toDomain(it, cartCache.getGoods()) },
        carouselSelection = combinedResponse.selection,
        recommendationSelectionId = selectionData?.recommendationId,
        recommendationId = response.recommendationId,
        updatedSyncedGoods = cartCache.getGoods()
    )
    )
}

/**
 * Shows the empty-response view, then loads up to 26 EMPTY_SEARCH carousel goods from offset 0.
 * The query for this load is the snapshot's searchText, not the effect's text. A failed load still
 * emits an empty first page, so the screen leaves its loading state.
 */
@Suppress("LongParameterList")
internal suspend fun emitEmptySearchRecommendations(
    collector: FlowCollector<GoodsSearchEffect>,
    state: GoodsSearchState,
    addRecommendationId: Boolean,
    categories: List<Category>,
    repository: GoodsListingRepository,
    goodsMapper: GoodsMapper,
    cartCache: CartCache,
) {
    collector.emit(GoodsSearchEffect.Items.ShowNewEmptyResponseView)
    val emptyResponse = withContext(repository.dispatchers.io) {
        repository.loadCarouselGoods(
            searchQuery = state.searchText.trim(),
            goodsId = "",
            carouselType = CarouselGoodsType.EMPTY_SEARCH,
            count = 26,
            offset = 0,
        )
    }
    if (emptyResponse is NetworkResult.Error) {
        return collector.emit(
            GoodsSearchEffect.Items.FirstPage.SearchItemLoaded(
                items = emptyList(),
                totalCount = 0,
                categories = emptyList(),
                filters = emptyList(),
                selection = emptyList(),
                carouselSelection = null,
                recommendationSelectionId = null,
                recommendationId = null,
                updatedSyncedGoods = cartCache.getGoods()
            )
        )
    }
    emptyResponse as NetworkResult.Success
    val data = emptyResponse.data
    collector.emit(
        GoodsSearchEffect.Items.FirstPage.SearchItemLoaded(
        items = goodsMapper.toDomain(data.items, cartCache.getGoods()),
        totalCount = data.total,
        categories = categories,
        filters = emptyList(),
        selection = emptyList(),
        carouselSelection = null,
        recommendationSelectionId = null,
        recommendationId = if (addRecommendationId) data.recommendationId else null,
        updatedSyncedGoods = cartCache.getGoods()
    )
    )
    // The recommendation-view analytics effect is emitted only when the carousel actually returned
    // goods.
    if (data.total <= 0) return
    collector.emit(GoodsSearchEffect.Analytics.EmptySearchRecommendationView)
}

/**
 * Builds the search-for-item analytics event from the first-page result and the timing of the
 * request.
 */
@Suppress("LongParameterList")
internal fun sendSearchSuccessAnalytics(
    isFirstPageLoading: Boolean,
    sendStartSearch: Date,
    searchTab: SearchForItemMethod,
    searchText: String?,
    inputSearchText: String?,
    items: List<CatalogItem>,
    totalFound: Int,
    searchSource: com.torletor.platform.catalog.analytics.additional.SearchSource,
    recommendationId: String?,
    analytics: CatalogAnalytics,
) {
    val now = Date()
    // Elapsed time in milliseconds is reported only while the first page is loading. For example,
    // a start at 1000 ms and a current time of 1450 ms gives 450; otherwise the value is null.
    val timeSearch = if (isFirstPageLoading) {
        (now.time - sendStartSearch.time)
    } else {
        null
    }

    // The entered text is reported only for tabs other than TEXT and QUERY, and only when that
    // text is non-empty; otherwise it is null.
    val text = if (searchTab != SearchForItemMethod.TEXT && searchTab != SearchForItemMethod.QUERY &&
        searchText.orEmpty().isNotEmpty()
    ) {
        searchText
    } else {
        null
    }

    // Collects the list positions of promo goods that are not flagged isFd. For example, items
    // [promo, plain, promo+isFd, promo] give [0, 3], and an empty result is sent as null.
    val promoItems = items.mapIndexed { index, item ->
        Pair(index, item)
    }.filter { (_, item) ->
        item.features.isPromo && !item.features.isFd
    }.map { (index, _) ->
        index
    }.takeIf { it.isNotEmpty() }

    val hasPurchasedItems = items.any { item ->
        item.features.isPurchased
    }

    analytics.searchForItem(
        tab = searchTab,
        totalCount = totalFound,
        inputSearchText = inputSearchText,
        timeSearch = timeSearch,
        searchSource = searchSource,
        searchText = text,
        promoItems = promoItems,
        itemsCodes = items.map { item ->
            item.id
        }.takeIf { it.isNotEmpty() },
        hasPurchasedItems = hasPurchasedItems,
        recommendationId = recommendationId,
    )
}
