package com.torletor.platform.listing.android.repository

import org.openapitools.client.models.CatalogItemsResponse
import retrofit2.Response
import java.util.UUID

/**
 * Fetches a paginated list of promotional catalog items from the CatalogApi.
 *
 * @param repository repository providing access to the generated catalog client
 * @param pageId identifier of the promo page, parsed as a UUID
 * @param count page size
 * @param offset page offset in the server-side ordering
 * @return raw `CatalogItemsResponse` containing items and total count
 */
suspend fun fetchCatalogPromoItems(
    repository: GoodsListingRepository,
    pageId: String,
    count: Int,
    offset: Int,
): Response<CatalogItemsResponse> {
    val catalogApi = repository.catalogApi
    // UUID.fromString throws IllegalArgumentException for a pageId that is not a valid UUID
    // string, before any request is sent.
    return catalogApi.getCatalogPromoItems(
        pageId = UUID.fromString(pageId),
        limit = count,
        offset = offset,
    )
}
