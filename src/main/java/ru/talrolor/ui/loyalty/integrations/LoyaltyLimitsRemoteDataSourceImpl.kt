/*
 * Adapts LoyaltyLimitsRepositoryImpl to LoyaltyLimitsRemoteDataSource by forwarding
 * getLoyaltySumLimits straight to getLimits, with no mapping or caching in between.
 */
package ru.talrolor.ui.loyalty.integrations

import com.lansatec.cardnumberone.data.repository.LoyaltyLimitsRepositoryImpl
import com.torletor.platform.loyalty.datasources.LoyaltyLimitsRemoteDataSource

class LoyaltyLimitsRemoteDataSourceImpl(
    private val loyaltyLimitsRepository: LoyaltyLimitsRepositoryImpl,
) : LoyaltyLimitsRemoteDataSource {
    override suspend fun getLoyaltySumLimits() =
        loyaltyLimitsRepository.getLimits()
}
