/*
 * Loads one page of loyalty goods at the given offset through networkCall, mapping the response
 * with toLoyaltyGoodsPage.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.netclient.mappers.networkCall

internal suspend fun loadLoyaltyGoods(
    repository: GoodsRepositoryImpl,
    offset: Int,
) =
    networkCall(
        { requestLoyaltyGoods(repository, offset) },
        { toLoyaltyGoodsPage(repository, it, offset) },
        repository.logger,
        null,
    )
