/*
 * Fetches the available goal from GoalsApi on the dispatcher held in dispatchers.io and maps the
 * response into AvailableGoalData. networkCall gets the request lambda, the conversion lambda and
 * the logger. Its NetworkResult is returned to the caller as is.
 */
package com.torletor.platform.goals.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goals.entity.AvailableGoalData
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import java.time.OffsetDateTime
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.GoalsApi
import org.openapitools.client.infrastructure.ApiOptions

class GoalsRepositoryImpl(
    private val goalsApi: GoalsApi,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : GoalsRepository {

    override suspend fun getAvailableGoal(): NetworkResult<AvailableGoalData, BaseNetworkError> {
        return withContext(dispatchers.io) {
            // The conversion never leaves a field null: a missing count becomes 0, a missing end
            // date becomes the current time at conversion, and a missing title becomes an empty
            // string.
            networkCall(
                apiCall = {
                    goalsApi.getAvailableGoals(ApiOptions(teamName = "SE"))
                },
                convert = {
                    AvailableGoalData(
                        count = it.count ?: 0,
                        endDate = it.endDate ?: OffsetDateTime.now(),
                        title = it.title ?: ""
                    )
                },
                logger = logger,
                null
            )
        }
    }
}
