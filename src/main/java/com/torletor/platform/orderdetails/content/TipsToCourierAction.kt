/*
 * Click handler that sends Tips.OnTipsToCourierClicked to the effect callback each time it is
 * invoked.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class TipsToCourierAction(private val onEffect: (OrderDetailsEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderDetailsEffect.Tips.OnTipsToCourierClicked)
}
