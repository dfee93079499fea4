package com.lansatec.cardnumberone.api.datasources

interface LoyaltyProfileRepository {
    /**
     * Suspends; callers get LoyaltyProfileRepositoryResult rather than the profile itself.
     */
    suspend fun getLoyaltyProfile(): LoyaltyProfileRepositoryResult
}
