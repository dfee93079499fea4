/*
 * Closes the profile onboarding and then reports its close to analytics, in that order, through
 * the same onEffect callback.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class HomeScreenContentKtExternalSyntheticLambda24(val onEffect: (Any) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(OnBoardingEffect.OnBoardingProfile.Close)
        onEffect(AnalyticsEffect.NewTabBarOnboardingMainClose)
    }
}
