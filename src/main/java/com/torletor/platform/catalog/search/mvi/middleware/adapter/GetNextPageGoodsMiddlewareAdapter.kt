/*
 * Loads the next page of search results for the goods search screen by adapting a generic
 * next-page middleware. From the effect stream it keeps only next-page request effects. It then
 * picks a loader from the current state: the regular listing, or the empty-search carousel if an
 * empty response was already shown. Both loaders request 26 items and start at the count of items
 * already loaded. They mark the goods with what the cart cache holds. A loaded page becomes an
 * ItemSearchLoaded effect, and a failure becomes a RequestError effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.loadCarouselGoods
import kotlinx.coroutines.flow.filterIsInstance
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult

/**
 * The request effect passed to requestSearchItemsResponse is ignored, so the query comes only from
 * state. For example, with 52 items loaded the next call uses offset 52 and limit 26.
 */
internal class GetNextPageGoodsMiddlewareAdapter(
    val cartCache: CartCache,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
) : GetNextPageGoodsMiddleware.Adapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.Items.NextPage.Request,
        SearchItems>(
    effectFilter = { flow -> flow.filterIsInstance() },
    loadedSearchItemEffect = {
        GoodsSearchEffect.Items.NextPage.ItemSearchLoaded(
            items = it.items
        )
    },
    errorEffect = { GoodsSearchEffect.Items.NextPage.RequestError(it) },
    requestSearchItemsResponse = { state, _ ->
        when {
            // Ранее был показан пустой ответ по запросу
            state.isNewEmptyResponseShown -> emptyResponse(
                pageSize = 26,
                cache = cartCache,
                state = state,
                mapper = mapper,
                repository = repository
            )
            else -> notEmptyResponse(
                pageSize = 26,
                cache = cartCache,
                state = state,
                mapper = mapper,
                repository = repository
            )
        }
    }
)

/**
 * Queries the listing with the trimmed search text, category, sort type and filters, using empty
 * filters when none are set and no brand index. On success the trace id is dropped. On error the
 * error and trace id are copied into a new result.
 */
private suspend fun notEmptyResponse(
    pageSize: Int,
    cache: CartCache,
    state: GoodsSearchState,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
): NetworkResult<SearchItems, BaseError> = when (
    val result = repository.getGoodsItems(
        query = state.searchText.trim(),
        categoryId = state.goodsItemsState.categoryId,
        brandIndex = null,
        limit = pageSize,
        offset = state.goodsItemsState.loadedItemsCount,
        filters = state.goodsItemsState.newFilterSettings.orEmpty(),
        sortType = state.sortingState.sortType
    )
) {
    is NetworkResult.Error -> NetworkResult.Error(
        error = result.error,
        traceId = result.traceId
    )
    is NetworkResult.Success -> NetworkResult.Success(
        result.data.toSearchItems(
            mapper,
            cache.getGoods().orEmpty(),
            false
        ),
        null
    )
}

/**
 * Fetches EMPTY_SEARCH carousel goods for the trimmed query instead of the listing. Unlike the
 * listing path, a success keeps the trace id, and an error also carries the original throwable.
 */
private suspend fun emptyResponse(
    pageSize: Int,
    cache: CartCache,
    state: GoodsSearchState,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
): NetworkResult<SearchItems, BaseError> = when (
    val result = repository.loadCarouselGoods(
        searchQuery = state.searchText.trim(),
        goodsId = "",
        carouselType = CarouselGoodsType.EMPTY_SEARCH,
        count = pageSize,
        offset = state.goodsItemsState.loadedItemsCount
    )
) {
    is NetworkResult.Error -> NetworkResult.Error(
        null,
        result.error,
        result.originalThrowable,
        result.traceId
    )
    is NetworkResult.Success -> NetworkResult.Success(
        result.data.toSearchItems(
            mapper = mapper,
            goods = cache.getGoods().orEmpty()
        ),
        result.traceId
    )
}
