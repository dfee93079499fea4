/*
 * Fetches the items that are available for review and maps them to domain goods, joining the
 * request, the mapper and the repository logger through networkCall.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.netclient.mappers.networkCall

internal class LoadReviewableItemsCall(
    private val impl: GoodsRepositoryImpl
) {

    suspend operator fun invoke() =
        networkCall(
            apiCall = ReviewableItemsRequest(impl.catalogApi)::invoke,
            convert = ReviewableItemsResponseMapper(impl)::map,
            logger = impl.logger,
            null
        )

}
