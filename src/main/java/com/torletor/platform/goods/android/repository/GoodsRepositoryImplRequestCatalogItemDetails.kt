/*
 * Runs catalogItemDetailsCall for one goods id through networkCall, mapping the reply with
 * buildGoodsResponse and logging via logger.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.netclient.mappers.networkCall

internal suspend inline fun GoodsRepositoryImpl.requestCatalogItemDetailsCall(
    goodsId: String
) = networkCall(
    apiCall = { catalogItemDetailsCall(goodsId) },
    convert = { buildGoodsResponse(it) },
    logger = logger,
    null,
)
