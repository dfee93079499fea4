/*
 * When invoked, sends the onboarding editing Back effect to the handler given at construction.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OnboardingBackAction7(private val onEffect: (OrderStatusEffect) -> Unit) : () -> Unit {

    override fun invoke() {
        onEffect(OrderStatusEffect.OnboardEditing.Back)
    }
}
