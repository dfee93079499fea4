/*
 * Builds and sends the listing request for a goods collection. It converts the domain filters and
 * sort type into API models and fills any missing paging values with defaults.
 */
package com.torletor.platform.goods.android.repository

import retrofit2.Response
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.mapper.mapToCatalogFilterRequest
import com.torletor.platform.goods.entity.mapper.mapToCatalogItemSort
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.models.CatalogItemsCollectionsListingRequest
import org.openapitools.client.models.CatalogItemsCollectionsListingResponse

internal class SelectionGoodsRequest(
    private val catalogApi: CatalogApi,
    private val selectionGroupId: Int?,
    private val selectionId: Int,
    private val limit: Int?,
    private val offset: Int?,
    private val filters: List<Filter>,
    private val sortType: SortType
) {

    suspend operator fun invoke(): Response<CatalogItemsCollectionsListingResponse> {
        // When selectionGroupId is present, it replaces selectionId as the collection id. For
        // example, group 5 with selection 12 requests collection 5, and a null group with
        // selection 12 requests collection 12.
        val request = CatalogItemsCollectionsListingRequest(
            collectionId = selectionGroupId ?: selectionId,
            limit = limit ?: LIMIT_DEFAULT,
            offset = offset ?: OFFSET_DEFAULT,
            filters = filters.mapToCatalogFilterRequest(),
            sort = sortType.mapToCatalogItemSort()
        )
        return catalogApi.catalogItemsCollectionsListing(request)
    }

    private companion object {

        /**
         * Used when limit is null, so a request with no paging values asks for 26 items starting
         * at offset 0.
         */
        private const val LIMIT_DEFAULT = 26

        /**
         * Used when offset is null, so the listing starts at its first item.
         */
        private const val OFFSET_DEFAULT = 0

    }

}
