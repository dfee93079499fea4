/*
 * No-argument callback that sends the QR-code onboarding completion effect to the supplied handler
 * whenever invoked.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OrderStatusScreenRedesignLambda10(
    private val onEffect: (OrderStatusEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderStatusEffect.OnboardingQrCode.CompleteOnBoarding)
    }
}
