/*
 * A no-argument callback that emits OrderListEffect.FirstPage.Request through the supplied effect
 * callback every time it is invoked.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

internal class FirstPageRequestAction(
    private val onEffect: (OrdersHistoryEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(OrderListEffect.FirstPage.Request)
    }
}
