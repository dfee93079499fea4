/*
 * Click handler that forwards the OrderHide.HideOrder effect to the given callback on each call.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class HideOrderAction(private val onEffect: (OrderDetailsEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderDetailsEffect.OrderHide.HideOrder)
}
