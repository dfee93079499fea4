/*
 * Wraps OrderHistoryItems as a composable function object. The items, effect callback, display
 * flags and footer are captured at construction, and the footer composable is handed through to be
 * rendered inside the item list.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.OrderListEffect

internal class OrderHistoryItemsComposable(
    private val items: OrdersHistoryViewState.ContentType.Items,
    private val onEffect: (OrderListEffect) -> Unit,
    private val inEditMode: Boolean,
    private val showStatuses: Boolean,
    private val footer: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        OrderHistoryItems(
            items = items,
            onEffect = onEffect,
            inEditMode = inEditMode,
            showStatuses = showStatuses,
            footer = footer,
        )
    }
}
