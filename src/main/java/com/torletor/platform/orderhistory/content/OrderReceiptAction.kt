/*
 * Callback for opening a receipt: each call emits two effects in a fixed order, an analytics event
 * first and then navigation to the receipt.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.AnalyticsEffect
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

internal class OrderReceiptAction(
    private val state: OrdersHistoryViewState,
    private val onEffect: (OrdersHistoryEffect) -> Unit
) : (String, ReceiptType, String) -> Unit {
    override fun invoke(title: String, type: ReceiptType, orderId: String) {
        // Analytics reports the order selected in the options bottom sheet.
        onEffect(AnalyticsEffect.OrderCheckPressed(state.optionsBottomSheetViewState.orderId))
        // Navigation uses the orderId argument, not the id read from the sheet state above, so the
        // two can differ.
        onEffect(NavigationEffect.Receipt(title, type, orderId))
    }
}
