/*
 * Requests catalog items through getCatalogItemsListingApiGateway with the given filters,
 * SEARCH_POPULAR sort and fixed remaining arguments. The string is not trimmed here, so callers
 * must pass it already normalized.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType

internal suspend fun GoodsListingRepository.suggestionItemsCall(
    normalizedSearchString: String,
    newFilters: List<Filter>
) = getCatalogItemsListingApiGateway(
    normalizedSearchString,
    null,
    null,
    newFilters,
    SortType.SEARCH_POPULAR,
    26,
    0,
    null
)
