/*
 * Requests one page of goods in a collection from the catalog listing endpoint and converts the
 * response into a CollectionGoodsPage. Items are mapped together with the goods currently in
 * cartCache, so the page reflects the cart as it is at conversion time. The offset and limit on
 * the page are echoed from the arguments, not read from the response.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.CollectionGoodsPage
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.mapper.mapToCatalogItemSort
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.models.CatalogCheckboxFilterRequest
import org.openapitools.client.models.CatalogFilterRequest
import org.openapitools.client.models.CatalogItemsCollectionsListingRequest
import org.openapitools.client.models.CatalogItemsCollectionsListingResponse

/**
 * The caller chooses paging; offset and loadLimit go to the server unchanged and are also copied
 * into the returned page.
 */
internal suspend fun GoodsRepositoryImpl.fetchCollectionGoods(
    collectionId: Long,
    onlyPromo: Boolean,
    sortType: SortType?,
    loadLimit: Int,
    offset: Int
): NetworkResult<CollectionGoodsPage, BaseNetworkError> {
    // With onlyPromo true, one checkbox filter named "discount" set to true is sent; otherwise
    // filters is null and no filter is applied. A null sortType still goes through
    // mapToCatalogItemSort, which is an extension on the nullable type.
    return networkCall(
        apiCall = {
            catalogApi.catalogItemsCollectionsListing(
                CatalogItemsCollectionsListingRequest(
                    collectionId = collectionId.toInt(),
                    filters = if (onlyPromo) CatalogFilterRequest(
                        checkbox = listOf(CatalogCheckboxFilterRequest("discount", true))
                    ) else null,
                    sort = sortType.mapToCatalogItemSort(),
                    limit = loadLimit,
                    offset = offset
                )
            )
        },
        convert = { response: CatalogItemsCollectionsListingResponse ->
            CollectionGoodsPage(
                items = goodsMapper.toDomain(response.items, cartCache.getGoods()),
                total = response.total,
                offset = offset,
                limit = loadLimit
            )
        },
        logger = logger
    )
}
