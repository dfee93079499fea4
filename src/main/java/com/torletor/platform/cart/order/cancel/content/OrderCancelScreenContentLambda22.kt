/*
 * A composable that draws a TextButton with no content and passes the onClick given at
 * construction straight to it.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

internal class OrderCancelScreenContentLambda22(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = onClick) { }
    }
}
