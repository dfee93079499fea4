package com.torletor.platform.loyalty.datasources

/**
 * Suspends; the result type is Any, so nothing here fixes its shape.
 */
interface LoyaltyLimitsRemoteDataSource {
    suspend fun getLoyaltySumLimits(): Any
}
