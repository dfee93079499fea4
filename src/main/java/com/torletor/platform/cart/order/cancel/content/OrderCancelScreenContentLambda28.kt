/*
 * A composable wrapper that renders Reasons with the view state, view model, modal sheet state and
 * coroutine scope captured at construction. These are the same four values the reason click
 * handler in this package takes, apart from the reason itself.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import kotlinx.coroutines.CoroutineScope

internal class OrderCancelScreenContentLambda28(
    private val state: OrderCancelViewState,
    private val model: OrderCancelViewModel,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        Reasons(
            state,
            model,
            sheetState,
            scope
        )
    }
}
