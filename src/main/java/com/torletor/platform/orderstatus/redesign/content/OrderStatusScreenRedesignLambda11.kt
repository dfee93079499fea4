/*
 * No-argument callback that, like OrderStatusScreenRedesignLambda10, sends the QR-code onboarding
 * completion effect to the supplied handler.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OrderStatusScreenRedesignLambda11(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderStatusEffect.OnboardingQrCode.CompleteOnBoarding)
    }
}
