/*
 * Builds the root of the order status screen. It reports lifecycle changes as effects, then draws
 * the screen content inside the application background and a visibility-tracking scope keyed by
 * SCREEN_NAME. Every constructor input is passed through to OrderStatusScreenContent, and the two
 * plain actions fill its bottom sheet callback slots.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.helpers.android.VisibilityTrackingProvider
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.content.editorder.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.view.state.android.LifecycleObserver
import kotlinx.coroutines.CoroutineScope

internal class OrderStatusBackgroundContent(
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val state: OrderStatusViewState,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val scope: CoroutineScope,
    private val callbacks: EditOrderBottomSheetCallbacks,
    private val onBackPressed: () -> Unit
) {
    @Composable
    fun Content() {
        // Each lifecycle state it reports is wrapped in LifecycleChanged and sent through the same
        // effect callback that the screen content uses.
        LifecycleObserver { lifecycleState ->
            onEffect(OrderStatusEffect.LifecycleChanged(lifecycleState))
        }
        DefaultApplicationBackground {
            VisibilityTrackingProvider(SCREEN_NAME) {
                // onFirstAction becomes modalBottomSheetCallback and onSecondAction becomes
                // modalBottomSheetStateCallback, so swapping the constructor arguments swaps those
                // roles.
                OrderStatusScreenContent(
                    onEffect = onEffect,
                    state = state,
                    modalBottomSheetCallback = onFirstAction,
                    modalBottomSheetStateCallback = onSecondAction,
                    rememberCoroutineScope = scope,
                    host = callbacks,
                    onBackPressed = onBackPressed
                )
            }
        }
    }
}

/**
 * The tracking name passed to VisibilityTrackingProvider for this screen.
 */
private const val SCREEN_NAME = "OrderStatus"
