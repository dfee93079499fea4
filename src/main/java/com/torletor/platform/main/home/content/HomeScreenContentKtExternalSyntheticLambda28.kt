/*
 * Hides the store address warning, then sends navigation to the user address screen; both effects
 * go through onEffect in that order.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

class HomeScreenContentKtExternalSyntheticLambda28(val onEffect: (Any) -> Unit) : () -> Unit {
    override fun invoke() {
        onEffect(OnBoardingEffect.StoreAddressWarning.Hide)
        onEffect(NavigationEffect.ReceiveMethods.ToUserAddress)
    }
}
