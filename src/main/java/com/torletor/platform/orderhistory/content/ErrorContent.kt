/*
 * Holds one error content state and an effect callback, and when composed passes both unchanged to
 * Error, which renders them.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

internal class ErrorContent(
    private val error: OrdersHistoryViewState.ContentType.Error,
    private val onAction: (OrdersHistoryEffect) -> Unit
) {

    @Composable
    operator fun invoke() {
        Error(error, onAction)
    }
}
