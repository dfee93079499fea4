/*
 * A no-argument action that reports OrderListEffect.ItemsScrolledToTop through the captured
 * callback.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderListEffect

internal class ItemsScrolledToTopAction(
    private val onEffect: (OrderListEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderListEffect.ItemsScrolledToTop)
    }
}
