package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

/**
 * Asks for the store address warning timer to start by sending StartTimer through onEffect.
 */
class HomeScreenContentKtExternalSyntheticLambda30(val onEffect: (Any) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(OnBoardingEffect.StoreAddressWarning.StartTimer)
    }
}
