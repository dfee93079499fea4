package com.torletor.platform.listing.android.repository

import org.openapitools.client.models.CatalogFilterResponse
import org.openapitools.client.models.CatalogItemsListingResponse
import org.openapitools.client.models.CatalogItemsResponse

/**
 * Maps a promo `CatalogItemsResponse` into a `CatalogItemsListingResponse`,
 * keeping items and total and leaving the remaining list, the filter groups
 * and the request id empty.
 */
fun mapCatalogPromoItemsResponse(response: CatalogItemsResponse): CatalogItemsListingResponse =
    CatalogItemsListingResponse(
        items = response.items,
        total = response.total,
        emptyList(),
        filters = CatalogFilterResponse(
            multicheckbox = emptyList(),
            checkbox = emptyList(),
            range = emptyList(),
        ),
        recommendationId = "",
    )
