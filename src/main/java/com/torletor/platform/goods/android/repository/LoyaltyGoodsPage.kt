/*
 * Wraps mapped loyalty items in a page with the response total and requested offset; its 26
 * mirrors the one sent in requestLoyaltyGoods.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.goods.CollectionGoodsPage
import org.openapitools.client.models.CatalogLoyaltyItemsResponse

internal fun toLoyaltyGoodsPage(
    repository: GoodsRepositoryImpl,
    response: CatalogLoyaltyItemsResponse,
    offset: Int,
) = CollectionGoodsPage(
    repository.goodsMapper.toDomain(response.items, repository.cartCache.getGoods()),
    response.total,
    offset,
    26,
)
