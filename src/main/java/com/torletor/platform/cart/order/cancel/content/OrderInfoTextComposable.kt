/*
 * Composable lambda object that renders the order info text from a view state fixed at
 * construction.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.order.cancel.OrderCancelViewState

class OrderInfoTextComposable(
    private val state: OrderCancelViewState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OrderInfoText(state)
    }
}
