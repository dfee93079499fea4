/*
 * Declares suspending read and set calls for custom-quantity onboarding.
 */
package com.torletor.platform.catalog.datasource

interface OnboardingCustomQtyDataSource {
    suspend fun isOnboardingCustomQtyEnabled(): Boolean
    suspend fun setOnboardingCustomQty(): Any
}
