/*
 * A no-argument callable that forwards the show-about-pickup effect to its wrapped handler.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class ShowAboutPickupAction(private val onEffect: (OrderStatusEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderStatusEffect.AboutPickup.Show)
}
