/*
 * A composable that draws a TextButton with empty content; a tap sends
 * OrderCancelEffect.Cancel.DoCancel through model.effect, not through the interactor.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect

internal class OrderCancelScreenContentLambda21(
    private val model: OrderCancelViewModel
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { model.effect(OrderCancelEffect.Cancel.DoCancel) }
        ) { }
    }
}
