package com.torletor.platform.listing.android.repository

import com.torletor.platform.netclient.mappers.networkCall

/**
 * Runs the loyalty items request through `networkCall` with the repository's logger.
 */
suspend fun fetchCatalogItemsLoyaltyNetwork(
    repository: GoodsListingRepository,
    offset: Int,
    isAchieved: Boolean
) = networkCall(
    apiCall = {
        fetchCatalogItemsLoyalty(
            repository = repository,
            offset = offset,
            isAchieved = isAchieved
        )
    },
    convert = ::passThroughCatalogLoyaltyItems,
    logger = repository.logger,
    null
)
