/*
 * Wraps OrderOptionsBottomSheetContent as a zero-argument composable. The ColumnScope is captured
 * at construction, so the instance is only meaningful inside the column that supplied that scope.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

internal class OrderOptionsSheetComposable(
    private val scope: ColumnScope,
    private val state: OrdersHistoryViewState,
    private val onEffect: (OrdersHistoryEffect) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        OrderOptionsBottomSheetContent(
            scope = scope,
            state = state,
            onEffect = onEffect,
        )
    }
}
