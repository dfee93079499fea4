/*
 * Sends only the effect closing the voice search onboarding to onEffect, with no analytics event.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class HomeScreenContentKtExternalSyntheticLambda27(val onEffect: (Any) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(OnBoardingEffect.VoiceSearchAi.Close)
    }
}
