/*
 * Requests catalog details for one item; goodsId must parse as a Long, or toLong throws
 * NumberFormatException.
 */
package com.torletor.platform.goods.android.repository

import org.openapitools.client.infrastructure.ApiOptions

internal suspend fun GoodsRepositoryImpl.catalogItemDetailsCall(
    goodsId: String
) = catalogApi.catalogItemsDetails(
    goodsId.toLong(),
    null,
    apiOptions = ApiOptions("SE")
)
