/*
 * Stores whether the profile and voice-search AI onboarding screens were shown, separately for
 * each login of the cached user. Each check asks preferences for the current login. Each mark
 * passes a one-entry map from that login to true. When no user is cached, every user shares the
 * same fallback key.
 */
package com.torletor.platform.main.home.data

import com.torletor.platform.main.home.repository.HomeOnboardingRepository
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.user.CachedUserRepository

class HomeOnboardingRepositoryImpl(
    private val preferences: PreferencesApi,
    private val cachedUserRepository: CachedUserRepository,
) : HomeOnboardingRepository {

    override fun isShownOnBoardingProfile(): Boolean =
        preferences.isShownOnBoardingProfile(screenOnBoardingId = login())

    override fun setShownOnBoardingProfile() {
        preferences.setShownOnBoardingProfile(
            mapOf(login() to true),
        )
    }

    override fun isShownOnBoardingVoiceSearchAi(): Boolean = preferences
        .isShownOnBoardingVoiceSearchAi(screenOnBoardingId = login())

    override fun setShownOnBoardingVoiceSearchAi() {
        preferences.setShownOnBoardingVoiceSearchAi(
            mapOf(login() to true),
        )
    }

    // Falls back to "1" when there is no cached user or login.
    fun login(): String = cachedUserRepository.user()?.login ?: "1"
}
