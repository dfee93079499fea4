/*
 * Reports that voice search info was shown, sending a fresh InfoShown analytics effect on each
 * call.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect

class HomeScreenContentKtExternalSyntheticLambda25(val onEffect: (Any) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(AnalyticsEffect.VoiceSearch.InfoShown())
    }
}
