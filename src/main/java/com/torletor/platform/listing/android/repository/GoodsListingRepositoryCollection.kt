/*
 * Fetches a collection's items from a given offset through networkCall, which receives
 * fetchCollectionItems as the request, passThroughCollectionItems as the mapper and the
 * repository's logger.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.netclient.mappers.networkCall

internal suspend fun GoodsListingRepository.getCollectionNetworkCall(
    filters: List<Filter>,
    sortType: SortType,
    collectionId: Int,
    offset: Int
) = networkCall(
    { fetchCollectionItems(this, filters, sortType, collectionId, offset) },
    ::passThroughCollectionItems,
    logger = logger,
    null
)
