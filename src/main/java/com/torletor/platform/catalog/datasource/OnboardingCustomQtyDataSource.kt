package com.torletor.platform.catalog.datasource

/**
 * Both calls return Any, so callers must check the result type.
 */
interface OnboardingCustomQtyDataSource {
    suspend fun isOnboardingCustomQtyEnabled(): Any
    suspend fun setOnboardingCustomQty(): Any
}
