/*
 * Tracks which loyalty onboarding steps the user has already seen, keeping one flag per step in
 * PreferencesApi and checking the brand's loyalty config for bonus and stamps support. Both read
 * methods apply the same support rule to bonus and stamps, so a change to one must be mirrored in
 * the other.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardStep
import com.lansatec.cardnumberone.api.datasources.OnboardProfileCachingState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.preferences.PreferencesApi

class LoyaltyOnboardRepositoryImpl(
    private val prefs: PreferencesApi,
    private val brandConfigProvider: BrandConfigProvider
) : LoyaltyOnboardRepository {

    override suspend fun allStepsProfileWasShown(): Boolean {
        val config = brandConfigProvider.loyalty()
        // Steps the brand does not support count as already shown
        val bonusShown = !config.supportsBonusBalanceOnboardingInProfile ||
                prefs.isOnBoardingBonusHistoryShow
        val stampsShown = !config.supportsStampsBalanceOnboardingInProfile ||
                prefs.isOnBoardingStampsShow

        // Example: a brand without stamps support, bonus shown and categories not shown gives
        // false from the categories check below.
        if (!bonusShown || !stampsShown) return false

        // Categories is checked for every brand, with no config check.
        return prefs.isOnBoardingCategoriesShow
    }

    override suspend fun getProfileCachingState(): OnboardProfileCachingState {
        val config = brandConfigProvider.loyalty()
        val bonusShown = !config.supportsBonusBalanceOnboardingInProfile ||
                prefs.isOnBoardingBonusHistoryShow
        val stampsShown = !config.supportsStampsBalanceOnboardingInProfile ||
                prefs.isOnBoardingStampsShow
        val categoriesShown = prefs.isOnBoardingCategoriesShow
        // Returns each flag separately, so callers can tell which step is still pending.
        return OnboardProfileCachingState(bonusShown, stampsShown, categoriesShown)
    }

    override fun markShownSteps(steps: Set<LoyaltyOnboardStep>) {
        // An empty set writes nothing, and repeated steps just set the same flag again. The
        // setters take no value, so this method never clears a flag.
        steps.forEach { step ->
            when (step) {
                LoyaltyOnboardStep.BARCODE -> prefs.setOnBoardingBarcodeShow()
                LoyaltyOnboardStep.BONUS_HISTORY -> prefs.setOnBoardingBonusHistoryShow()
                LoyaltyOnboardStep.STAMPS -> prefs.setOnBoardingStampsShow()
                LoyaltyOnboardStep.CATEGORIES -> prefs.setOnBoardingCategoriesShow()
                LoyaltyOnboardStep.PERSONAL_PROMO -> prefs.setOnBoardingPersonalPromoShow()
                else -> Unit
            }
        }
    }
}
