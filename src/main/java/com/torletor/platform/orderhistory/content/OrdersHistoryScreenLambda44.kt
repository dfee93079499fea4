/*
 * Builds the order-history screen as a composable function object. It wires back handling, runs a
 * content effect when the content type changes, and stacks an app bar, optional tabs, the main
 * content and a bottom area in a column, with overlays drawn over it. Every part reads the one
 * OrdersHistoryViewState captured at construction, and user actions leave only through onBack,
 * onTabSelected and the edit-order callbacks.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetCallbacks
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler

internal class OrdersHistoryScreenLambda44(
    private val state: OrdersHistoryViewState,
    private val callbacks: EditOrderBottomSheetCallbacks,
    private val onBack: () -> Unit,
    private val onTabSelected: (OrdersHistoryEffect.Orders.TabHistoryEffect) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read once so the LaunchedEffect key and the content composable see the same value in a
        // single composition.
        val contentType = state.contentType
        LifecycleFixedBackHandler {
            onBack()
        }
        val operionalOrdersState = state.tabHistory
        // Keyed on contentType alone, so the effect is cancelled and restarted only when the
        // content type changes, not on every recomposition that brings a new state object.
        androidx.compose.runtime.LaunchedEffect(key1 = contentType) {
            ordersHistoryScreenContentEffect(state, onBack, onTabSelected)
        }
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // When extended order history is supported, the omni title string is used;
                // otherwise the plain title is used.
                LentaAppBar(
                    title = if (state.supportsExtendedOrdersHistory) {
                        stringResource(R.string.lp_cart_omni_orders_history_title)
                    } else {
                        stringResource(R.string.lp_cart_orders_history_title)
                    },
                    navigationAction = NavigationAction.Back(onTapAction = onBack),
                )
                // Tabs appear only when the stores feature is enabled; otherwise the app bar is
                // followed directly by the content.
                if (state.isStoresFeatureEnabled) {
                    TabsOrderHistory(
                        state = operionalOrdersState,
                        effect = onTabSelected,
                        modifier = Modifier,
                    )
                }
                // fillMaxSize with weight(1f) gives the content all the height left after the app
                // bar, tabs and bottom content, which keeps the bottom area at the foot of the
                // column.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                ) {
                    OrderHistoryContentType(
                        contentType = contentType,
                        onTapAction = onTabSelected,
                        state = state,
                    )
                }
                OrdersHistoryBottomContent(
                    onTabSelected = onTabSelected,
                    bottomButtonVisibility = state.bottomButtonVisibility,
                )
            }
            // Declared after the Column inside the Box, so the overlays draw on top of the whole
            // layout.
            OrdersHistoryOverlays(
                state = state,
                onTabSelected = onTabSelected,
                callbacks = callbacks,
            )
        }
    }
}
