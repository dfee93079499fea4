package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.mapper.mapToCatalogFilterRequest
import com.torletor.platform.goods.entity.mapper.mapToCatalogItemSort
import org.openapitools.client.models.CatalogItemSort
import org.openapitools.client.models.CatalogItemsCollectionsListingRequest
import org.openapitools.client.models.CatalogItemsCollectionsListingResponse
import retrofit2.Response

/**
 * Retrieves collection items from the catalog API using the provided filters and sort options.
 *
 * @param repository Repository wrapping the generated catalog client.
 * @param filters Optional list of filters to refine the collection items.
 * @param sortType Optional sort order; defaults to popular if null.
 * @param collectionId Identifier of the collection.
 * @param offset Offset for pagination.
 * @return Response containing collection items.
 */
suspend fun fetchCollectionItems(
    repository: GoodsListingRepository,
    filters: List<Filter>?,
    sortType: SortType?,
    collectionId: Int,
    offset: Int
): Response<CatalogItemsCollectionsListingResponse> {
    val catalogApi = repository.catalogApi

    // Null filters send no filter object at all, not an empty one.
    val catalogFilterRequest = filters?.mapToCatalogFilterRequest()

    // With no sort type given, the request sorts by popularity, descending.
    val catalogSort = if (sortType == null) {
        CatalogItemSort(type = CatalogItemSort.Type.POPULAR, order = CatalogItemSort.Order.DESC)
    } else {
        sortType.mapToCatalogItemSort()
    }

    // Page size is fixed at 26, matching the loyalty listing, so offsets should advance in steps
    // of 26.
    val collectionsRequest = CatalogItemsCollectionsListingRequest(
        collectionId = collectionId,
        filters = catalogFilterRequest,
        sort = catalogSort,
        limit = 26,
        offset = offset
    )

    return catalogApi.catalogItemsCollectionsListing(collectionsRequest)
}
