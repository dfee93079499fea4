/*
 * Loads one page of promo goods for a page id, starting at an offset. PromoGoodsRequest fetches
 * the catalog items, and PromoGoodsResponseMapper turns them into a CollectionGoodsPage.
 * networkCall joins the two and logs through the repository's logger.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.CollectionGoodsPage
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult

internal class LoadPromoGoodsCall(
    private val impl: GoodsRepositoryImpl,
    private val pageId: String,
    private val offset: Int
) {

    suspend operator fun invoke(): NetworkResult<CollectionGoodsPage, BaseNetworkError> {
        // The request and the mapper get the same offset, so the returned page reports the offset
        // it was asked for.
        return networkCall(
            apiCall = PromoGoodsRequest(
                catalogApi = impl.catalogApi,
                pageId = pageId,
                offset = offset
            )::invoke,
            convert = PromoGoodsResponseMapper(
                impl = impl,
                offset = offset
            )::map,
            logger = impl.logger,
            null
        )
    }

}
