/*
 * Click action for the first in-shop onboarding step. It sends the Step1Pressed analytics effect
 * and then OnBoardingEffect.InShop.Next, in that order, to the same handler.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect

private class ShopStep1NextAction(
    private val onEvent: (HomeEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(AnalyticsEffect.OnboardingShopMode.Step1Pressed)
        onEvent(OnBoardingEffect.InShop.Next)
    }
}
