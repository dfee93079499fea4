/*
 * Gives suspending access to onboarding progress: a numeric step, plus shown flags for the main,
 * Antares, new shop mode and QR redesign onboardings, each with a setter.
 */
package com.torletor.platform.startpage

interface StartPageOnboardingRepository {

    suspend fun getOnboardingStep(): Int
    suspend fun isOnboardingShown(): Boolean
    suspend fun isOnboardingAntaresShown(): Boolean
    suspend fun isOnboardingNewModeShopShown(): Boolean
    suspend fun isOnboardingQrRedesignShown(): Boolean

    suspend fun setIsOnboardingShown()
    suspend fun setIsOnboardingAntaresShown()
    suspend fun setOnboardingStep(step: Int)
    suspend fun setIsOnboardingNewModeShopShown()
    suspend fun setIsOnboardingQrRedesignShown()
}
