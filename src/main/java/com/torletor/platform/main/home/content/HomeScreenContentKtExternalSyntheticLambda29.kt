/*
 * Chooses the store address warning effect at call time from missionsViewState:
 * isAutodetectedStoreWarning true sends ConfirmKeep, false sends Hide, so exactly one effect goes
 * out per call.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class HomeScreenContentKtExternalSyntheticLambda29(val viewState: HomeViewState, val onEffect: (Any) -> Unit) : () -> Unit {
    override fun invoke() {
        val isAutodetectedStoreWarning = viewState.missionsViewState.isAutodetectedStoreWarning
        if (isAutodetectedStoreWarning) {
            onEffect(OnBoardingEffect.StoreAddressWarning.ConfirmKeep)
        } else {
            onEffect(OnBoardingEffect.StoreAddressWarning.Hide)
        }
    }
}
