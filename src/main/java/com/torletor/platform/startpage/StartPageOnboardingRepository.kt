package com.torletor.platform.startpage

interface StartPageOnboardingRepository {

    /**
     * These getters are nullable. Callers must handle null apart from false or 0.
     */
    val onboardingStep: Int?
    val isOnboardingShown: Boolean?
    val isOnboardingAntaresShown: Boolean?
    val isOnboardingNewModeShopShown: Boolean?
    val isOnboardingQrRedesignShown: Boolean?

    fun setIsOnboardingShown(): Unit?
    fun setIsOnboardingAntaresShown(): Unit?
    fun setOnboardingStep(step: Int): Unit?
    fun setIsOnboardingNewModeShopShown(): Unit?
    fun setIsOnboardingQrRedesignShown(): Unit?
}
