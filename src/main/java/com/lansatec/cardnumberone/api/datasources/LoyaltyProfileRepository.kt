package com.lansatec.cardnumberone.api.datasources

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile
import com.torletor.platform.netcliententity.NetworkResult

interface LoyaltyProfileRepository {
    /**
     * Suspends; callers get a NetworkResult rather than the profile itself.
     */
    suspend fun getLoyaltyProfile(): NetworkResult<LoyaltyProfile, BaseNetworkError>
}
