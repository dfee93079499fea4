/*
 * Loads forgotten-item recommendations from the catalog API and maps them into domain results.
 * networkCall is given two lambdas and returns a NetworkResult: the first sends the request, and
 * the second maps its response using GoodsMapper and the goods held in CartCache. The logger is
 * also passed to networkCall.
 */
package com.torletor.platform.forgottenitems.domain

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.forgottenitems.ForgottenItemsRecommendations
import com.torletor.platform.forgottenitems.ForgottenItemsRepository
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.listing.android.repository.mapper.toSearchItems
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.models.CatalogItemsRecommendationsRequest
import org.openapitools.client.models.CatalogRecommendContextItem

class ForgottenItemsRepositoryImpl(
    private val catalogApi: CatalogApi,
    private val goodsMapper: GoodsMapper,
    private val cartCache: CartCache,
    private val logger: LentaLogger
) : ForgottenItemsRepository {

    override suspend fun loadRecommendations(
        contextItemSkuIds: List<String>,
        offset: Int
    ): NetworkResult<ForgottenItemsRecommendations, BaseNetworkError> = networkCall(
        {
            catalogApi.catalogItemsRecommendations(
                CatalogItemsRecommendationsRequest(
                    recommendType = RECOMMEND_TYPE_FORGOT,
                    contextItems = contextItemSkuIds.mapNotNull { it.toIntOrNull()?.let(::CatalogRecommendContextItem) },
                    limit = 30,
                    offset = offset
                )
            )
        },
        { response ->
            val searchItems = response.toSearchItems(goodsMapper, goods = cartCache.getGoods().orEmpty())
            // When the cart cache returns null, an empty goods list is used instead. A null total
            // becomes 0, so callers always get a number.
            ForgottenItemsRecommendations(
                items = searchItems.items,
                total = searchItems.total ?: 0,
                recommendationId = searchItems.recommendationId
            )
        },
        logger,
        null
    )
}
