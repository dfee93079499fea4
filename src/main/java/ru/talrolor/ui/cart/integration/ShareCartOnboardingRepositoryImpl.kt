/*
 * Delegates the share-cart onboarding flag to PreferencesApi; showOnboarding only calls the
 * preferences setter and displays nothing itself.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.ShareCartOnboardingRepository
import com.torletor.platform.preferences.PreferencesApi

/**
 * Repository for onboarding state management
 */
class ShareCartOnboardingRepositoryImpl(
    private val prefs: PreferencesApi
) : ShareCartOnboardingRepository {

    override fun isShowOnboard(): Boolean = prefs.isShareCartOnBoardingShow

    override fun showOnboarding() = prefs.setShareCartOnBoardingShow()
}
