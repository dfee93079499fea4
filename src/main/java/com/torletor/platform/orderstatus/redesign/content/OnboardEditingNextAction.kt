/*
 * A no-argument callable that forwards the onboard-editing next effect to its wrapped handler.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OnboardEditingNextAction(private val onEffect: (OrderStatusEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderStatusEffect.OnboardEditing.Next)
}
