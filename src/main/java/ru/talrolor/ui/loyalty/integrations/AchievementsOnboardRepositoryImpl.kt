/*
 * Keeps the achievements onboarding flag in preferences: isOnboardShow reads it and
 * updateOnboardShown sets it, with no network involved.
 */
package ru.talrolor.ui.loyalty.integrations

import com.torletor.platform.loyalty.achievements.onboarding.AchievementsOnboardRepository
import com.torletor.platform.preferences.PreferencesApi

class AchievementsOnboardRepositoryImpl(
	private val prefs: PreferencesApi
) : AchievementsOnboardRepository {
	override suspend fun isOnboardShow(): Boolean {
		return prefs.isOnBoardingAchievementsShow
	}

	override suspend fun updateOnboardShown() {
		prefs.setOnBoardingAchievementsShow()
	}

}
