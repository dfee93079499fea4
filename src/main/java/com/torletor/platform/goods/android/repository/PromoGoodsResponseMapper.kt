/*
 * Builds a CollectionGoodsPage from a promo items response and maps the items to domain goods
 * together with the goods in the cart cache.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.goods.CollectionGoodsPage
import org.openapitools.client.models.CatalogItemsResponse

internal class PromoGoodsResponseMapper(
    private val impl: GoodsRepositoryImpl,
    private val offset: Int
) {

    fun map(response: CatalogItemsResponse): CollectionGoodsPage {
        // total comes from the server, while offset and limit repeat the request. For example,
        // offset 14 with limit 14 describes the second page.
        return CollectionGoodsPage(
            items = impl.goodsMapper.toDomain(response.items, impl.cartCache.getGoods()),
            total = response.total,
            offset = offset,
            limit = PromoGoodsRequest.PROMO_PAGE_SIZE
        )
    }

}
