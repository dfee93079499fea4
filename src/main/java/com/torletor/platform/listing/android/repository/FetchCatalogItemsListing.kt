/*
 * Builds one catalog listing request from optional ids, category, query, filters and sort, then
 * sends it through the repository's catalog client and returns the raw Retrofit response.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.mapper.mapToCatalogItemSort
import org.openapitools.client.infrastructure.ApiOptions
import retrofit2.Response
import org.openapitools.client.models.CatalogFilterRequest
import org.openapitools.client.models.CatalogItemSort
import org.openapitools.client.models.CatalogItemsListingRequest
import org.openapitools.client.models.CatalogItemsListingResponse
import org.openapitools.client.models.CatalogMulticheckboxFilterRequest

suspend fun fetchCatalogItemsListing(
    repository: GoodsListingRepository,
    goodsIds: List<String>?,
    categoryId: String?,
    normalizedQueryText: String?,
    filterRequest: CatalogFilterRequest,
    multicheckboxWithBrand: List<CatalogMulticheckboxFilterRequest>?,
    sort: SortType?,
    count: Int,
    offset: Int
): Response<CatalogItemsListingResponse> {
    val catalogApi = repository.catalogApi
    // Each id must parse as an integer, or NumberFormatException is thrown rather than the id
    // being skipped.
    val ids = goodsIds?.map { it.toInt() }
    // A non-numeric category id silently becomes null instead of failing.
    val intCategoryId = categoryId?.toIntOrNull()
    // This replaces the multicheckbox filters rather than merging them, so a null argument clears
    // them.
    val updatedFilterRequest = filterRequest.copy(multicheckbox = multicheckboxWithBrand)
    // When the mapper yields null, the listing falls back to popular items in descending order.
    val catalogSort = sort.mapToCatalogItemSort() ?: CatalogItemSort(
        type = CatalogItemSort.Type.POPULAR,
        order = CatalogItemSort.Order.DESC
    )
    val itemsRequest = CatalogItemsListingRequest(
        ids = ids,
        categoryId = intCategoryId,
        query = normalizedQueryText,
        filters = updatedFilterRequest,
        sort = catalogSort,
        limit = count,
        offset = offset
    )
    return catalogApi.catalogItemsListing(itemsRequest, ApiOptions("SE"))
}
