/*
 * Carries a payment URL's order token, merchant id, long URL, optional return URL, order status
 * and optional last transaction status.
 */
package com.yandex.pay.domain.models

import com.yandex.pay.data.network.pay.models.redirect.SimplifiedPaymentStatus

internal data class PaymentUrlMetaInfo(
    val orderToken: String,
    val merchantId: String,
    val longUrl: String,
    val returnUrl: String?,
    val orderStatus: SimplifiedPaymentStatus,
    val lastTransactionStatus: SimplifiedPaymentStatus?,
)
