/*
 * Invoking it forwards OnBoardingWillBeSoon.CompleteOnBoarding to the effect handler it was built
 * with, and does nothing more.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OnboardingCompleteAction9(private val onEffect: (OrderStatusEffect) -> Unit) : () -> Unit {

    override fun invoke() {
        onEffect(OrderStatusEffect.OnBoardingWillBeSoon.CompleteOnBoarding)
    }
}
