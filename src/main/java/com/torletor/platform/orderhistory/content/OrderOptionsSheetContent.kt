/*
 * Renders the order-options sheet body with a 24 dp top gap. Unlike OrderOptionsSheetComposable,
 * it receives the ColumnScope at call time, so one instance can serve whichever column invokes it.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

internal class OrderOptionsSheetContent(
    private val state: OrdersHistoryViewState,
    private val onEffect: (OrdersHistoryEffect) -> Unit,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The spacer is emitted before the content, so the gap always sits above the options.
        Spacer(modifier = Modifier.height(24.dp))
        OrderOptionsBottomSheetContent(
            scope = scope,
            state = state,
            onEffect = onEffect,
        )
    }
}
