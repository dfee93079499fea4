/*
 * Paired query and mark calls for the profile and voice-search AI onboarding flags.
 */
package com.torletor.platform.main.home.repository

interface HomeOnboardingRepository {
    fun isShownOnBoardingProfile(): Boolean
    fun setShownOnBoardingProfile()
    fun isShownOnBoardingVoiceSearchAi(): Boolean
    fun setShownOnBoardingVoiceSearchAi()
}
