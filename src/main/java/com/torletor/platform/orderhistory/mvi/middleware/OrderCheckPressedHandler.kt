/*
 * Sends an order ID to analytics as an order-check-pressed event, matching the adapter's
 * onOrderCheckPressed slot.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.OrderHistoryAnalytics

internal class OrderCheckPressedHandler(
    private val analytics: OrderHistoryAnalytics
) : (String) -> Unit {

    override fun invoke(orderId: String) {
        analytics.orderCheckPressed(orderId)
    }
}
