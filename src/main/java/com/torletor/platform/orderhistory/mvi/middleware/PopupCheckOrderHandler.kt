/*
 * Sends an order ID to analytics as a popup-check-order event, matching the adapter's
 * onPopupCheckOrder slot.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.OrderHistoryAnalytics

internal class PopupCheckOrderHandler(
    private val analytics: OrderHistoryAnalytics
) : (String) -> Unit {

    override fun invoke(orderId: String) {
        analytics.popupCheckOrder(orderId)
    }
}
