/*
 * Sends a repeat-order press to cart analytics and marks the order details screen as its source.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource

internal class RepeatOrderTracker(private val analytics: CartAnalytics) : (String) -> Unit {
    override operator fun invoke(orderId: String) {
        analytics.repeatOrderPressed(OrdersSource.ORDER_DETAILS, orderId)
    }
}
