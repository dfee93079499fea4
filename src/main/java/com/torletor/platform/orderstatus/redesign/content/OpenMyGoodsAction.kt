/*
 * A no-argument callable that forwards the open-my-goods navigation effect to its wrapped handler.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class OpenMyGoodsAction(private val onEffect: (OrderStatusEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderStatusEffect.Navigation.OpenMyGoods)
}
