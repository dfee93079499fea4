/*
 * Holds whether loading is ongoing and the first page start time, which is 0 while unset.
 */
package com.torletor.platform.cart.webpayment.mvi

data class WebPaymentState(
    val isLoading: Boolean,
    val firstPageStartMilliseconds: Long
)
