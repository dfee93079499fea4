/*
 * Bundles an effect callback, edit-order callbacks, a view state and a back action, and on
 * composition hands them to OrdersHistoryScreenContent in constructor order. The state is a fixed
 * val, so showing a newer state takes a new binder.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

internal class OrdersHistoryScreenContentBinder(
    private val onEvent: (OrdersHistoryEffect) -> Unit,
    private val callbacks: EditOrderBottomSheetCallbacks,
    private val state: OrdersHistoryViewState,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        OrdersHistoryScreenContent(
            onEvent,
            callbacks,
            state,
            onBack
        )
    }
}
