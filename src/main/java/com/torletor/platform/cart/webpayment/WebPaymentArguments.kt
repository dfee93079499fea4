/*
 * Carries what the web payment screen needs: the page title and URL, the success and fail URL
 * prefixes, the order id and status, the new-card flow, the analytics source, the delivery origin,
 * and flags for loading content and showing the system back button.
 */
package com.torletor.platform.cart.webpayment

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow
import com.torletor.platform.orderstatus.OrderStatusArguments

data class WebPaymentArguments(
    val title: String,
    val url: String,
    val isNeedLoadContent: Boolean = false,
    val successUrl: String,
    val failUrl: String,
    val orderId: String,
    val orderStatusCode: OrderStatusCode? = null,
    val newCardFlow: NewCardFlow,
    val analyticSource: PaymentMethodAnalyticsSource,
    val fromDelivery: OrderStatusArguments.FromDelivery? = null,
    val source: String? = null,
    val isShowSysBackButton: Boolean = true,
)
