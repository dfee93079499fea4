/*
 * Click handler that emits Navigation.OrderGoods to the effect callback on every call and keeps no
 * state of its own.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class OrderGoodsAction(private val onEffect: (OrderDetailsEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderDetailsEffect.Navigation.OrderGoods)
}
