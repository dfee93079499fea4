/*
 * Carries a title, three URL strings and two loading flags as one immutable value.
 */
package com.torletor.platform.cart.webpayment

data class WebPaymentViewState(
    val title: String,
    val url: String,
    val successUrl: String,
    val failUrl: String,
    val isNeedLoadContent: Boolean,
    val isLoading: Boolean,
)
