/*
 * Holds a view model and edit-order bottom sheet callbacks and, when composed, passes both
 * unchanged to OrdersHistoryScreen, model first.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderhistory.OrdersHistoryViewModel
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetCallbacks

internal class OrdersHistoryScreenBinder(
    private val model: OrdersHistoryViewModel,
    private val callbacks: EditOrderBottomSheetCallbacks
) {
    @Composable
    operator fun invoke() {
        OrdersHistoryScreen(
            model,
            callbacks
        )
    }
}
