package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.netclient.mappers.networkCall

/**
 * Pairs the collection request with collectionErrorBlock and the repository logger in one
 * networkCall. The last argument is always null.
 */
internal suspend fun GoodsListingRepository.getCollectionNetworkCall(
    filters: List<Filter>,
    sortType: SortType,
    collectionId: Int,
    offset: Int
) = networkCall(
    collectionRequestBlock(
        g8rExposureApi = g8rExposureApi,
        filters = filters,
        sortType = sortType,
        collectionId = collectionId,
        offset = offset
    ),
    collectionErrorBlock(),
    logger = logger,
    null
)
