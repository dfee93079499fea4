/*
 * Click handler that sends the NoProduct.Open effect through the supplied callback each time it
 * runs.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class NoProductOpenAction(private val onEffect: (OrderDetailsEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(OrderDetailsEffect.NoProduct.Open)
}
