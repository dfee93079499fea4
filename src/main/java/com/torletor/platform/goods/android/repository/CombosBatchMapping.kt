/*
 * Maps a combos response to domain form using the repository's goods mapper and current cart-cache
 * goods.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.goods.android.mapper.toDomain
import org.openapitools.client.models.CatalogCombosResponse

internal fun mapCombosResponse(repository: GoodsRepositoryImpl, response: CatalogCombosResponse) =
    response.toDomain(repository.goodsMapper, repository.cartCache.getGoods())
