/*
 * A composable wrapper that renders ExpBottomButtons with the state and model passed in at
 * construction, so showing a different state needs a new instance of this class.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.OrderCancelViewState

internal class OrderCancelScreenContentLambda2(
    private val state: OrderCancelViewState,
    private val model: OrderCancelViewModel
) {
    @Composable
    operator fun invoke() {
        ExpBottomButtons(
            state,
            model
        )
    }
}
