/*
 * When invoked, sends OrderDetailsEffect.Support.Hide to the captured onEffect callback and does
 * nothing else.
 */
package com.torletor.platform.orderdetails

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

class OrderDetailsScreenLambda26(
    private val onEffect: (OrderDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect.invoke(OrderDetailsEffect.Support.Hide)
    }
}
