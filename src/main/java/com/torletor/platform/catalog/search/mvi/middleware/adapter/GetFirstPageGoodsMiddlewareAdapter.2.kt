package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.android.entity.SearchResult
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Loads the first page (page 0) for the trimmed search text, with no card, and returns items only;
 * both other SearchResult fields are always null here.
 */
internal suspend fun itemsOnly(
    pageSize: Int,
    cart: CartCache,
    state: GoodsSearchState,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
): NetworkResult<SearchResult> = repository.getGoodsItems(
        searchQuery = state.searchText.trim(),
        categoryId = state.goodsItemsState.categoryId,
        card = null,
        pageSize = pageSize,
        page = 0,
        newFilterSettings = state.goodsItemsState.newFilterSettings,
        sortType = state.sortingState.sortType,
).let {
    // The error is rebuilt, not returned as is, because its type must become
    // NetworkResult<SearchResult>; error and traceId carry over.
    when (it) {
        is NetworkResult.Error -> NetworkResult.Error(error = it.error, traceId = it.traceId)
        is NetworkResult.Success -> it.data.toSearchItems(mapper, cart.goods, false).let { items ->
            NetworkResult.Success(
                SearchResult(
                    items,
                    null,
                    null,
                )
            )
        }
    }
}

internal suspend fun itemsAndSelection(
    pageSize: Int,
    cart: CartCache,
    state: GoodsSearchState,
    mapper: GoodsMapper,
    repository: GoodsListingRepository,
): NetworkResult<SearchResult> = repository.getGoodsItemsAndCarouselSelections(
    query = state.searchText.trim(),
    carouselSelections = state.isSelectionCarousel.findQuery(state.searchText.trim()),
    categoryId = state.goodsItemsState.categoryId,
    card = null,
    newFilterSettings = state.goodsItemsState.newFilterSettings,
    sort = state.sortingState.sortType,
    pageSize = pageSize,
).let {
    // Only the items result decides success or failure. A failed selections part just leaves that
    // field null, and the third value passes through unchecked.
    when (val items = it.first) {
        is NetworkResult.Error -> NetworkResult.Error(error = items.error, traceId = items.traceId)
        is NetworkResult.Success -> NetworkResult.Success(
            SearchResult(
                items.data.toSearchItems(mapper, cart.goods, false),
                (it.second as? NetworkResult.Success)?.data,
                it.third
            )
        )
    }
}
