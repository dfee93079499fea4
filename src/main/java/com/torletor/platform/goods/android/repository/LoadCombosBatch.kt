/*
 * Runs a combos batch fetch through networkCall: requestCombosBatch supplies the Retrofit
 * response, and mapCombosResponse converts its unwrapped body to domain objects, with the
 * repository logger.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.goods.entity.ComboBatchItem
import com.torletor.platform.netclient.mappers.networkCall

internal suspend fun loadCombosBatch(
    repository: GoodsRepositoryImpl,
    combos: ArrayList<ComboBatchItem>,
    limit: Int,
    offset: Int,
) =
    networkCall(
        { requestCombosBatch(repository, combos, limit, offset) },
        { mapCombosResponse(repository, it) },
        repository.logger,
        null,
    )
