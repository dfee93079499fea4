/*
 * A public entry point that holds the view model and the edit-order callbacks, and renders
 * OrderStatusScreen with them whenever Content() is composed.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.platform.orderstatus.content.editorder.EditOrderBottomSheetCallbacks

public class OrderStatusScreenComposable(
    private val model: OrderStatusViewModel,
    private val callbacks: EditOrderBottomSheetCallbacks
) {
    @Composable
    public fun Content() {
        OrderStatusScreen(model, callbacks)
    }
}
