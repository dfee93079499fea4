package com.torletor.platform.goods.android.repository

import com.torletor.platform.goods.CollectionGoodsPage
import com.torletor.platform.netclient.mappers.networkCall

internal class LoadPromoGoodsCall(
    private val impl: GoodsRepositoryImpl,
    private val pageId: String,
    private val offset: Int
) {

    /**
     * Request and mapper get the same offset, so the page reports the offset it was loaded from.
     * The nullable result comes from networkCall.
     */
    suspend operator fun invoke(): CollectionGoodsPage? {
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
