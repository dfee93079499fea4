/*
 * Sends the promo items request for one page of a promo page and always asks for a fixed page
 * size.
 */
package com.torletor.platform.goods.android.repository

import retrofit2.Response
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.models.CatalogItemsResponse
import java.util.UUID

internal class PromoGoodsRequest(
    private val catalogApi: CatalogApi,
    private val pageId: String,
    private val offset: Int
) {

    suspend operator fun invoke(): Response<CatalogItemsResponse> {
        // UUID.fromString throws IllegalArgumentException if pageId is not a valid UUID string, so
        // nothing is sent in that case.
        return catalogApi.getCatalogPromoItems(
            pageId = UUID.fromString(pageId),
            limit = PROMO_PAGE_SIZE,
            offset = offset
        )
    }

    /**
     * PromoGoodsResponseMapper reports PROMO_PAGE_SIZE as the page limit, so the requested size
     * and the reported size match.
     */
    companion object {

        /**
         * Количество загружаемых товаров на одной странице.
         */
        const val PROMO_PAGE_SIZE = 14

    }

}
