package com.torletor.platform.goods.android.repository

import com.torletor.platform.netclient.mappers.networkCall

internal class LoadReviewableItemsCall(
    private val impl: GoodsRepositoryImpl
) {

    /**
     * A new request and mapper are built on each call, so nothing is cached between calls.
     */
    suspend operator fun invoke() =
        networkCall(
            request = ReviewableItemsRequest(impl.catalogApi)::invoke,
            mapper = ReviewableItemsResponseMapper(impl)::map,
            errorLog = impl.logger,
            null
        )

}
