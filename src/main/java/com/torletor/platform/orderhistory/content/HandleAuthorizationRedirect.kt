package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

/**
 * Leaves the screen and opens authorization when the state asks for it.
 */
internal suspend fun handleAuthorizationRedirect(
    viewState: OrdersHistoryViewState,
    back: () -> Unit,
    effect: (OrdersHistoryEffect) -> Unit,
) {
    // Any other content type returns without side effects, so this can run on every state update.
    if (viewState.contentType != OrdersHistoryViewState.ContentType.ToAuthorization) return
    back()
    effect(NavigationEffect.ToAuthorization)
}
