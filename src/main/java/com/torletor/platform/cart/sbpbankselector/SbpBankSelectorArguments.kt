/*
 * Input for the bank selector screen: form URL and analytics source are required, and the four
 * other fields default to null.
 */
package com.torletor.platform.cart.sbpbankselector

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource

data class SbpBankSelectorArguments constructor(
    val formUrl: String,
    val analyticsSource: PaymentMethodAnalyticsSource,
    val buyerId: String? = null,
    val cartId: String? = null,
    val receivingMethod: String? = null,
    val orderId: String? = null,
)
