/*
 * Click action for the second in-shop onboarding step. It sends the Step2Pressed analytics effect
 * and then OnBoardingEffect.InShop.Complete, in that order, to the same handler.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

private class ShopStep2CompleteAction(
    private val onEvent: (HomeEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(AnalyticsEffect.OnboardingShopMode.Step2Pressed)
        onEvent(OnBoardingEffect.InShop.Complete)
    }
}
