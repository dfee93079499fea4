/*
 * Declares a suspending load of the loyalty profile, returning either the profile or a network
 * error.
 */
package com.lansatec.cardnumberone.api.datasources

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile
import com.torletor.platform.netcliententity.NetworkResult

interface LoyaltyProfileRepository {
    suspend fun getLoyaltyProfile(): NetworkResult<LoyaltyProfile, BaseNetworkError>
}
