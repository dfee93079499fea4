/*
 * Asks to hide the order shown in the options bottom sheet, reading its id from the captured state
 * each time it is invoked.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.OverlayEffect

internal class OrdersHistoryScreenLambda5(
    private val state: OrdersHistoryViewState,
    private val onHide: (OverlayEffect.OrderHide) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHide(OverlayEffect.OrderHide.HideOrder(orderId = state.optionsBottomSheetViewState.orderId))
    }
}
