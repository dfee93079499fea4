/*
 * Invoking it forwards OnboardEditing.Done to the effect handler it was built with, nothing more.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OnboardingDoneAction5(private val onEffect: (OrderStatusEffect) -> Unit) : () -> Unit {

    override fun invoke() {
        onEffect(OrderStatusEffect.OnboardEditing.Done)
    }
}
