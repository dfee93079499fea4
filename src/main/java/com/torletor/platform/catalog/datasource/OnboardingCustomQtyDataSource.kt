package com.torletor.platform.catalog.datasource

/**
 * setOnboardingCustomQty returns Any, so callers must check its result type.
 */
interface OnboardingCustomQtyDataSource {
    suspend fun isOnboardingCustomQtyEnabled(): Boolean
    suspend fun setOnboardingCustomQty(): Any
}
