/*
 * Same shape as OrdersHistoryScreenBinder: it keeps a view model and edit-order callbacks and
 * composes OrdersHistoryScreen with them, model first.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderhistory.OrdersHistoryViewModel
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetCallbacks

internal class OrdersHistoryScreenBinderCopy(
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
