/*
 * Fetches the user's loyalty level limits from UsersLoyaltyApi and reduces them to a plain list of
 * values. It uses the same pattern of a request lambda, a success converter and networkCall, which
 * returns a NetworkResult.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyLimits
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.apis.UsersLoyaltyApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.LoyaltyLimitsResponse

class LoyaltyLimitsRepositoryImpl(
    private val usersLoyaltyApi: UsersLoyaltyApi,
    private val logger: LentaLogger
) {
    suspend fun getLimits(): NetworkResult<LoyaltyLimits, BaseNetworkError> {
        val request = suspend {
            usersLoyaltyApi.getUserLoyaltyLimits(ApiOptions("LOY"))
        }

        // Only each level limit's value is kept, in response order, copied into a new ArrayList.
        // For example, limits with values 100 and 500 give limits [100, 500].
        val success: suspend (LoyaltyLimitsResponse) -> LoyaltyLimits = { response ->
            LoyaltyLimits(
                limits = ArrayList(response.levelLimits.map { it.value })
            )
        }
        return networkCall(
            apiCall = { request() },
            convert = success,
            logger = logger,
            null
        )
    }
}
