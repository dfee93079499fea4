/*
 * Composable function object that renders only the order-history overlays, passing the captured
 * state, tab-selection handler and edit-order callbacks straight to OrdersHistoryOverlays.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable

import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetCallbacks

internal class OrdersHistoryScreenLambda6(
    private val state: OrdersHistoryViewState,
    private val onTabSelected: (OrdersHistoryEffect.Orders.TabHistoryEffect) -> Unit,
    private val callbacks: EditOrderBottomSheetCallbacks,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OrdersHistoryOverlays(state, onTabSelected, callbacks)
    }
}
