/*
 * Click handler that sends Tips.OnTipsToPickerClicked to the effect callback each time it is
 * invoked.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class TipsToPickerAction(private val onEffect: (OrderDetailsEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderDetailsEffect.Tips.OnTipsToPickerClicked)
}
