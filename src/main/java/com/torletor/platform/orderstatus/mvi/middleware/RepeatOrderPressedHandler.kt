package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.entity.analytics.OrdersSource

/**
 * Reports every repeat press as coming from the order status screen.
 */
internal class RepeatOrderPressedHandler(private val analytics: CartAnalytics) : (String) -> Unit {
	override fun invoke(orderId: String) {
		analytics.repeatOrderPressed(OrdersSource.ORDER_STATUS, orderId)
	}
}
