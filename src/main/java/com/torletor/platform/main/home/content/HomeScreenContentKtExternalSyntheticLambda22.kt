/*
 * Sends the main tab bar onboarding shown analytics effect through onEffect when invoked.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect

class HomeScreenContentKtExternalSyntheticLambda22(val onEffect: (Any) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(AnalyticsEffect.NewTabBarOnboardingMainShown)
    }
}
