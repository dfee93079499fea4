/*
 * Loads a goal's items through networkCall, pairing requestGoalItems with an identity mapper so
 * the caller receives the response model itself.
 */
package com.torletor.platform.goods.android.repository

import com.torletor.platform.netclient.mappers.networkCall

internal suspend fun loadGoalGoods(
    repository: GoodsRepositoryImpl,
    goalScheduleId: Long,
    goalId: Long,
) =
    networkCall(
        { requestGoalItems(repository, goalScheduleId, goalId) },
        { passThroughGoalItems(it) },
        repository.logger,
        null,
    )
