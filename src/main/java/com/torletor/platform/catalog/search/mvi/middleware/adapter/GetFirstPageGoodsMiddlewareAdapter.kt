/*
 * Plugs the search screen into the shared first-page goods loading middleware by passing it
 * lambdas for each step. The effect filter decides which effects start a load, and loading waits
 * until sorting has finished its first load. The request goes through itemsOnly, or through
 * itemsAndSelection when there are carousel selections and the query is not blank. Both helpers
 * read the query, category, filters and sort from GoodsSearchState and return a SearchResult. The
 * success lambda turns that result into SearchItemLoaded. On failure, the error is reported to
 * CatalogAnalytics and emitted as RequestError.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.android.entity.SearchResult
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.getGoodsItemsAndCarouselSelections
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Holds no state of its own: the repository and mapper are captured only by the lambdas given to
 * the superclass constructor, while cartCache and catalogAnalytics serve the success and error
 * lambdas.
 */
internal class GetFirstPageGoodsMiddlewareAdapter(
    goodsListingRepository: GoodsListingRepository,
    mapper: GoodsMapper,
    private val cartCache: CartCache,
    private val catalogAnalytics: CatalogAnalytics
) : GetFirstPageGoodsMiddleware.Adapter<
    GoodsSearchEffect,
    GoodsSearchState,
    SearchResult>(
    requestSearchItemsResponse = { state, _ ->
        // Selections are loaded together with items only for a non-blank query when carousel selections exist
        val showItemsAndSelection = state.isSelectionCarousel.selections.isNotEmpty() && state.searchText.isNotBlank()

        if (showItemsAndSelection) {
            // Both branches ask for a page of 26 goods.
            itemsAndSelection(26, cartCache, state, mapper, goodsListingRepository)
        } else {
            // Used for a blank query or when there are no carousel selections, so no selection
            // request is made.
            itemsOnly(26, cartCache, state, mapper, goodsListingRepository)
        }
    },
    effectFilter = { effect ->
        effect is GoodsSearchEffect.Items.FirstPage.Request ||
            effect is GoodsSearchEffect.Items.ApplySorting ||
            effect is GoodsSearchEffect.ClearFilters ||
            effect is GoodsSearchEffect.ClearCategoryFilter
    },
    waitForSortingLoad = { state -> !state.sortingState.isInitLoading },
    loadingStartedEffect = { GoodsSearchEffect.Items.FirstPage.Requested },
    searchItemSuccessEffect = {
        with(it) {
            // totalCount falls back to the number of returned items when the server sends no
            // total, so 26 items with a null total give 26. The selection list is mapped against
            // the cart's goods only when a selections response exists; otherwise it is null.
            GoodsSearchEffect.Items.FirstPage.SearchItemLoaded(
                items = response.items,
                totalCount = response.total ?: response.items.size,
                categories = response.goodsCategoriesList,
                filters = response.filters,
                selection = itemsSelectionsResponse?.items?.let { selectionItems -> mapper.toDomain(selectionItems, cartCache.getGoods()) },
                recommendationSelectionId = itemsSelectionsResponse?.recommendationId,
                recommendationId = it.response.recommendationId,
                carouselSelection = carouselSelection,
                updatedSyncedGoods = cartCache.getGoods()
            )
        }
    },
    logError = { error, state ->
        with(state) {
            // Prefers the carousel entry that matches the current search text, then falls back to
            // the selection id held in the carousel selection state.
            val selectionId = isSelectionCarousel.findQuery(searchText)?.selectionId ?: carouselSelectionState?.selectionId
            // A blank query is reported as null rather than as an empty string.
            val query = searchText.takeIf { it.isNotBlank() }

            // The error code is sent only for ApiErrorNew. The message comes from ApiErrorNew, or
            // from a Throwable, and is null for any other error type.
            catalogAnalytics.firstPageLoadingError(
                carouselId = "search",
                listingName = GoodsListingName.SEARCH,
                query = query,
                categoryId = goodsItemsState.categoryId,
                selectionId = selectionId,
                recommendationItemsId = goodsItemsState.recommendationId,
                recommendationSelectionId = carouselSelectionState?.recommendationId,
                errorCode = (error as? ApiErrorNew)?.code,
                errorMessage = if (error is ApiErrorNew) error.message else (error as? Throwable)?.message
            )
        }
    },
    errorEffect = { error, _ -> GoodsSearchEffect.Items.FirstPage.RequestError(error) }
)

/**
 * Requests the first page at offset 0 with the trimmed query. On success the goods are mapped with
 * the current cart goods into a SearchResult whose selection and carousel parts are null, and the
 * trace id is dropped.
 */
internal suspend fun itemsOnly(
    pageSize: Int,
    cart: CartCache,
    state: GoodsSearchState,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
): NetworkResult<SearchResult, BaseError> = repository.getGoodsItems(
        query = state.searchText.trim(),
        categoryId = state.goodsItemsState.categoryId,
        limit = pageSize,
        offset = 0,
        filters = state.goodsItemsState.newFilterSettings.orEmpty(),
        sortType = state.sortingState.sortType,
).let {
    // The error is rebuilt, not returned as is, because its type must become
    // NetworkResult<SearchResult, BaseError>; error and traceId carry over.
    when (it) {
        is NetworkResult.Error -> NetworkResult.Error(error = it.error, traceId = it.traceId)
        is NetworkResult.Success -> it.data.toSearchItems(mapper, cart.getGoods().orEmpty(), false).let { items ->
            NetworkResult.Success(
                SearchResult(
                    items,
                    null,
                    null,
                ),
                null
            )
        }
    }
}

/**
 * The repository returns a triple: the items result, the selections result and the carousel
 * selection. A failed selections request becomes a null selection instead of failing the whole
 * load.
 */
internal suspend fun itemsAndSelection(
    pageSize: Int,
    cart: CartCache,
    state: GoodsSearchState,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
): NetworkResult<SearchResult, BaseError> = repository.getGoodsItemsAndCarouselSelections(
    queryText = state.searchText.trim(),
    selection = state.isSelectionCarousel.findQuery(state.searchText.trim()),
    categoryId = state.goodsItemsState.categoryId,
    goodsIds = emptyList(),
    newFilters = state.goodsItemsState.newFilterSettings.orEmpty(),
    sort = state.sortingState.sortType,
    count = pageSize,
).let {
    // Only the items result decides the outcome, so an items error is returned even when the
    // selections request succeeded.
    when (val items = it.first) {
        is NetworkResult.Error -> NetworkResult.Error(error = items.error, traceId = items.traceId)
        is NetworkResult.Success -> NetworkResult.Success(
            SearchResult(
                items.data.toSearchItems(mapper, cart.getGoods().orEmpty(), false),
                (it.second as? NetworkResult.Success)?.data,
                it.third
            ),
            null
        )
    }
}
