/*
 * Declares one suspending call that fetches LoyaltyLimits, returning a NetworkResult that holds
 * either the limits or a BaseNetworkError.
 */
package com.torletor.platform.loyalty.datasources

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyLimits
import com.torletor.platform.netcliententity.NetworkResult

interface LoyaltyLimitsRemoteDataSource {
    suspend fun getLoyaltySumLimits(): NetworkResult<LoyaltyLimits, BaseNetworkError>
}
