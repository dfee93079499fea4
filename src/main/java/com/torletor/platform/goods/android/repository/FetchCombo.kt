/*
 * Loads a single combo from the catalog combos endpoint by sending one combo request with its
 * goods ids and a page of limit 1 at offset 0. The response is mapped to domain combos using
 * goodsMapper and the current cart goods.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.android.mapper.toDomain
import com.torletor.platform.goods.entity.Combo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogComboRequest
import org.openapitools.client.models.CatalogCombosRequest

/**
 * Success keeps only the first converted combo, so an empty list becomes Success(null) rather than
 * an error. An error is rebuilt with the same error, throwable and traceId.
 */
internal suspend fun GoodsRepositoryImpl.fetchCombo(
    comboId: Long,
    comboGoods: List<Long>
): NetworkResult<Combo?, BaseNetworkError> = when (val result = networkCall(
    apiCall = {
        catalogApi.catalogCombos(
            CatalogCombosRequest(
                combos = listOf(
                    CatalogComboRequest(
                        comboId = comboId,
                        comboGoods = comboGoods
                    )
                ),
                limit = 1,
                offset = 0
            ),
            ApiOptions("MI")
        )
    },
    logger = logger,
    convert = {
        it.toDomain(
            goodsMapper = goodsMapper,
            cart = cartCache.getGoods()
        )
    }
)) {
    is NetworkResult.Success -> NetworkResult.Success(result.data.firstOrNull(), result.traceId)
    is NetworkResult.Error -> NetworkResult.Error(result.error, result.originalThrowable, result.traceId)
}
