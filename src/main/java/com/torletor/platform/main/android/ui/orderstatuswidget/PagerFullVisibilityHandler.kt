/*
 * Reports a settled pager card at most once per order, after a 350 ms debounce. A snapshot is
 * checked first. After the delay, the live pager state, tracking flag and blockers are checked
 * again, so a swipe or overlay during the wait cancels the report. handledOrderIds is shared
 * across calls and marks orders already reported.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import androidx.compose.foundation.pager.PagerState

import com.torletor.platform.helpers.android.FullVisibilityBlocker
import com.torletor.platform.orderstatus.widget.OrderStatusWidgetDismissPolicy
import com.torletor.platform.orderstatus.widget.dismissPolicy

import kotlinx.coroutines.delay

suspend fun handlePagerFullVisibility(
    snapshot: PagerFullVisibilitySnapshot,
    cardViewStates: List<OrderStatusCardViewState>,
    handledOrderIds: MutableSet<String>,
    pagerState: PagerState,
    blockers: List<FullVisibilityBlocker>,
    trackingEnabled: Boolean,
    onCardFullyVisible: (String) -> Unit,
    onCardViewed: (String) -> Unit
) {
    // A swipe in progress (e.g. currentPage 2, settledPage 1) stops here.
    if (snapshot.currentPage != snapshot.settledPage || !snapshot.trackingEnabled || snapshot.hasFullscreenBlocker) return

    val state = cardViewStates.getOrNull(snapshot.settledPage) ?: return
    val policy = state.widgetStatus.dismissPolicy
    if (policy != OrderStatusWidgetDismissPolicy.OnFullVisibility &&
        policy != OrderStatusWidgetDismissPolicy.OnScreenLeave
    ) return

    // Early exit only; the real claim happens after the delay.
    if (state.orderId in handledOrderIds) return

    // debounce
    delay(350)

    // снова проверяем, что всё ещё то же состояние
    if (
        pagerState.settledPage != snapshot.settledPage ||
        pagerState.currentPage != pagerState.settledPage ||
        !trackingEnabled ||
        blockers.any { it.visible }
    ) return

    // add returns false if another call claimed this order during the delay, so only one callback
    // fires.
    if (!handledOrderIds.add(state.orderId)) return

    // Only these two policies reach here, since all others returned at the policy check.
    when (policy) {
        OrderStatusWidgetDismissPolicy.OnFullVisibility ->
            onCardFullyVisible(state.orderId)

        OrderStatusWidgetDismissPolicy.OnScreenLeave ->
            onCardViewed(state.orderId)
    }
}
