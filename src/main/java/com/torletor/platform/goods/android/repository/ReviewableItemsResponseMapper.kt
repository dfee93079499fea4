/*
 * Converts a reviewable items response into domain goods by passing the response items and the
 * cached cart goods to the goods mapper.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.goods.entity.Goods
import org.openapitools.client.models.CatalogReviewableItemsResponse

internal class ReviewableItemsResponseMapper(
    private val impl: GoodsRepositoryImpl
) {

    fun map(response: CatalogReviewableItemsResponse): List<Goods> =
        impl.goodsMapper.toDomain(response.items, impl.cartCache.getGoods())

}
