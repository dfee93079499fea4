/*
 * Stores start-page onboarding state in PreferencesApi: four shown flags, each with a reader and a
 * matching setter, plus an integer step. The suspend functions call preferences directly without
 * switching dispatcher, so they run on whatever context the caller uses.
 */
package ru.talrolor.ui.startpage.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.startpage.StartPageOnboardingRepository
import javax.inject.Inject

internal class StartPageOnboardingRepositoryImpl @Inject constructor(
    private val prefs: PreferencesApi,
) : StartPageOnboardingRepository {

    override suspend fun isOnboardingShown(): Boolean {
        return prefs.isStartPageOnboardingShown
    }

    override suspend fun setIsOnboardingShown() {
        prefs.setStartPageOnboardingShown()
    }

    override suspend fun isOnboardingQrRedesignShown(): Boolean {
        return prefs.isStartPageOnboardingQrRedesignShown
    }

    override suspend fun setIsOnboardingQrRedesignShown() {
        prefs.setStartPageOnboardingQrRedesignShown()
    }

    override suspend fun isOnboardingAntaresShown(): Boolean {
        return prefs.isStartPageOnboardingAntaresShown
    }

    override suspend fun setIsOnboardingAntaresShown() {
        prefs.setStartPageOnboardingAntaresShown()
    }

    override suspend fun isOnboardingNewModeShopShown(): Boolean {
        return prefs.isStartPageOnboardingNewModeShopShown
    }

    override suspend fun setIsOnboardingNewModeShopShown() {
        prefs.setStartPageOnboardingNewModeShopShown()
    }

    override suspend fun getOnboardingStep(): Int {
        return prefs.startPageOnboardingStep
    }

    /**
     * The step is stored exactly as given, with no range check, so a negative or out-of-order
     * value is kept and later returned by getOnboardingStep.
     */
    override suspend fun setOnboardingStep(step: Int) {
        prefs.startPageOnboardingStep = step
    }
}
