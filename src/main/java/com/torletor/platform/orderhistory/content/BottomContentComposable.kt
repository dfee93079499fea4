/*
 * Wraps OrdersHistoryBottomContent as a composable function object, capturing the effect callback
 * and edit-mode flag so every invocation passes them through unchanged.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderhistory.mvi.OrderListEffect

internal class BottomContentComposable(
    private val onEffect: (OrderListEffect) -> Unit,
    private val inEditMode: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        OrdersHistoryBottomContent(
            onEffect = onEffect,
            inEditMode = inEditMode,
        )
    }
}
