/*
 * Click handler that sends OnSummaryClicked carrying state.isOfflinePurchase, read at click time
 * from the state object captured at construction.
 */
package com.torletor.platform.orderdetails.content

import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class SummaryClickAction(
    private val state: OrderDetailsViewState,
    private val onEffect: (OrderDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() = onEffect(OrderDetailsEffect.OnSummaryClicked(state.isOfflinePurchase))
}
