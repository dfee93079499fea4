package com.torletor.platform.goods.android.repository

import com.torletor.platform.goods.android.mapper.toDomain
import com.torletor.platform.netclient.mappers.networkCall
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogComboRequest
import org.openapitools.client.models.CatalogCombosRequest

/**
 * Asks for exactly one combo (limit 1, offset 0). The mapper keeps only the first mapped combo, so
 * the success data is null when none comes back.
 */
internal suspend fun GoodsRepositoryImpl.fetchCombo(
    comboId: Long,
    comboGoods: List<Long>
) = networkCall(
    apiCall = {
        catalogApi.catalogCombos(
            CatalogCombosRequest(
                combos = listOf(
                    CatalogComboRequest(
                        comboId = comboId,
                        goods = comboGoods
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
            cart = cartCache.goods
        ).firstOrNull()
    }
)
