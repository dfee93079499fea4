/*
 * Fetches the items of one goal within a goal schedule from the goals API, returning the raw
 * Retrofit response without mapping.
 */
package com.torletor.platform.goods.android.repository

import retrofit2.Response
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.GoalsItemsResponse

internal suspend fun requestGoalItems(
    repository: GoodsRepositoryImpl,
    goalScheduleId: Long,
    goalId: Long,
): Response<GoalsItemsResponse> = repository.goalsApi.getGoalItems(
    goalScheduleId,
    goalId,
    ApiOptions("SE"),
)
