/*
 * On a press, reports voice search info as pressed to analytics, then sends the effect that closes
 * the voice search onboarding.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class HomeScreenContentKtExternalSyntheticLambda26(val onEffect: (Any) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(AnalyticsEffect.VoiceSearch.InfoPressed())
        onEffect(OnBoardingEffect.VoiceSearchAi.Close)
    }
}
