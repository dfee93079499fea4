/*
 * Requests one loyalty catalog page at the given offset; the fixed 26 and true arguments are sent
 * on every call.
 */
package com.torletor.platform.goods.android.repository

import retrofit2.Response
import org.openapitools.client.models.CatalogLoyaltyItemsResponse

internal suspend fun requestLoyaltyGoods(
    repository: GoodsRepositoryImpl,
    offset: Int,
): Response<CatalogLoyaltyItemsResponse> =
    repository.catalogApi.catalogItemsLoyalty(
        26,
        offset,
        true,
    )
