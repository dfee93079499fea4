/*
 * A composable wrapper that renders one ExpBottomButton with its modifier, button, view state,
 * isFirst and isLast flags, and view model, all captured at construction. It does not compute the
 * isFirst and isLast flags but passes them on unchanged.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.OrderCancelViewState

internal class OrderCancelScreenContentLambda7(
    private val modifier: Modifier,
    private val button: OrderCancelViewState.BottomButtonsViewState.Button,
    private val state: OrderCancelViewState,
    private val isFirst: Boolean,
    private val isLast: Boolean,
    private val model: OrderCancelViewModel
) {
    @Composable
    operator fun invoke() {
        ExpBottomButton(
            modifier,
            button,
            state,
            isFirst,
            isLast,
            model
        )
    }
}
