package com.torletor.platform.listing.android.repository

import org.openapitools.client.models.CatalogLoyaltyItemsResponse
import retrofit2.Response

/**
 * Fetches a page of loyalty items with achievement filtering.
 *
 * @param repository Repository instance that provides the catalog API client.
 * @param offset Zero-based offset for pagination.
 * @param isAchieved Whether to request achieved or not achieved items.
 * @return Response with loyalty catalog items.
 */
suspend fun fetchCatalogItemsLoyalty(
    repository: GoodsListingRepository,
    offset: Int,
    isAchieved: Boolean
): Response<CatalogLoyaltyItemsResponse> {
    val catalogApi = repository.catalogApi

    // Page size is fixed at 26 and callers cannot choose it; the offset is passed through as
    // given.
    return catalogApi.catalogItemsLoyalty(
        limit = 26,
        offset = offset,
        isAchieved = isAchieved
    )
}
