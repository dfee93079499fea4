/*
 * A public holder for the inputs of OrderStatusScreenContent, so callers can build it once and
 * compose Content() later. Content() passes the state, effect callback, edit-order callbacks,
 * coroutine scope, both actions and back handler on unchanged.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.content.editorder.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.CoroutineScope

public class OrderStatusScreenContentComposable(
    private val state: OrderStatusViewState,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val callbacks: EditOrderBottomSheetCallbacks,
    private val scope: CoroutineScope,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onBackPressed: () -> Unit
) {
    @Composable
    public fun Content() {
        // This is a positional call, so the argument order here must follow
        // OrderStatusScreenContent's parameter order.
        OrderStatusScreenContent(
            state,
            onEffect,
            callbacks,
            scope,
            onFirstAction,
            onSecondAction,
            onBackPressed
        )
    }
}
