package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.android.entity.SearchResult
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netcliententity.NetworkResult

private val emptyResponse = SearchItems(
    pageCount = 0,
    page = null,
    items = emptyList(),
    databaseItems = null,
    modes = emptyList()
)

/**
 * Fetches the first page (offset 0) for arguments.pageId, using the brand, category, filters and
 * sort from state. Collections and selection are always null.
 */
internal suspend fun getItemsOnly(
    repository: GoodsListingRepository,
    arguments: GoodsListingArguments,
    state: GoodsListingState,
    criteria: Int,
    mapper: GoodsMapper,
    cart: CartCache
) = repository.run {
    val itemsResult = getGoodsItems(
        ingredients = null,
        query = arguments.pageId,
        criteria = criteria,
        offset = 0,
        categoryId = state.goodsItemsState.run { categoryId },
        goodsIds = state.goodsItemsState.run { goodsIds },
        filterSettings = state.goodsItemsState.run { newFilterSettings },
        sortType = state.sortingState.run { sortType },
        brandId = arguments.brandId
    )

    // On error, any data is dropped. Only the error and traceId are carried forward.
    when (val itemsResultStrict = itemsResult) {
        is NetworkResult.Error -> NetworkResult.Error(
            error = itemsResultStrict.error,
            data = null,
            traceId = itemsResultStrict.traceId
        )
        is NetworkResult.Success -> {
            // Goods are mapped against the cart cache with rich content enabled.
            val goods = itemsResultStrict.data.toSearchItems(
                mapper = mapper,
                cache = cart.goods,
                withRichContent = true
            )
            NetworkResult.Success(
                SearchResult(
                    goods = goods,
                    collections = null,
                    selection = null
                ),
                null
            )
        }
    }
}

/**
 * Fetches items together with carousel selections. Only an items error fails the call.
 * categoryId?.toInt() throws NumberFormatException for a non-numeric id.
 */
internal suspend fun getItemsAndSelection(
    repository: GoodsListingRepository,
    categoryId: String?,
    state: GoodsListingState,
    criteria: Int,
    mapper: GoodsMapper,
    cart: CartCache
) = repository.run {
    // First carousel selection whose categories include the numeric category id
    val carouselSelection = state.isSelectionCarousel.getSelections()
        .firstOrNull { it.categories.contains(categoryId?.toInt()) }

    // With no matching carousel selection, null is sent as the selection.
    val (itemsResult, collectionsResult, selectionResult) = getGoodsItemsAndCarouselSelections(
        items = null,
        selection = carouselSelection,
        categoryId = categoryId,
        goodsIds = state.goodsItemsState.run { goodsIds },
        checkFilters = state.goodsItemsState.run { newFilterSettings },
        sortType = state.sortingState.run { sortType },
        criteria = criteria
    )

    when (val itemsResultStrict = itemsResult) {
        is NetworkResult.Error -> NetworkResult.Error(
            error = itemsResultStrict.error,
            data = null,
            traceId = itemsResultStrict.traceId
        )
        is NetworkResult.Success -> {
            // A failed collections request only leaves collections null. selectionResult is passed
            // through as returned.
            NetworkResult.Success(
                SearchResult(
                    goods = itemsResultStrict.data.toSearchItems(
                        mapper = mapper,
                        cache = cart.goods,
                        withRichContent = true
                    ),
                    collections = (collectionsResult as? NetworkResult.Success)?.data,
                    selection = selectionResult
                ),
                null
            )
        }
    }
}
