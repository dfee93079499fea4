/*
 * Records shown loyalty onboarding steps and reports, by suspending calls, which steps were shown.
 */
package com.lansatec.cardnumberone.api.datasources

interface LoyaltyOnboardRepository {
    fun markShownSteps(allStepShown: Set<LoyaltyOnboardStep>)
    suspend fun getProfileCachingState(): OnboardProfileCachingState
    suspend fun allStepsProfileWasShown(): Boolean
}
