package com.torletor.platform.goods.android.repository

import org.openapitools.client.models.CatalogReviewableItemsResponse

internal class ReviewableItemsResponseMapper(
    private val impl: GoodsRepositoryImpl
) {

    /**
     * Items are mapped against the cart contents read at mapping time.
     */
    fun map(response: CatalogReviewableItemsResponse) =
        impl.goodsMapper.toDomain(response.items, impl.cartCache.getGoods())

}
