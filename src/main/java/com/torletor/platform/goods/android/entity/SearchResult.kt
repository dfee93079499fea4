/*
 * Combines a search listing with an optional catalog collections response and carousel selection.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.toggle.values.CarouselSelection
import org.openapitools.client.models.CatalogItemsCollectionsListingResponse

data class SearchResult(
    val response: SearchItems,
    val itemsSelectionsResponse: CatalogItemsCollectionsListingResponse?,
    val carouselSelection: CarouselSelection?,
)
