/*
 * A no-argument callable that forwards the copy-order-id effect to its wrapped handler.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

internal class CopyOrderIdAction(private val onEffect: (OrderStatusEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderStatusEffect.CopyOrderId)
}
