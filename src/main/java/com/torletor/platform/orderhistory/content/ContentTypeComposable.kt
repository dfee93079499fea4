/*
 * Wraps OrderHistoryContentType as a composable function object. The content type, effect callback
 * and full view state are captured at construction and passed on each time it is composed.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.OrderListEffect

internal class ContentTypeComposable(
    private val type: OrdersHistoryViewState.ContentType,
    private val onEffect: (OrderListEffect) -> Unit,
    private val state: OrdersHistoryViewState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        OrderHistoryContentType(
            type = type,
            onEffect = onEffect,
            state = state,
        )
    }
}
