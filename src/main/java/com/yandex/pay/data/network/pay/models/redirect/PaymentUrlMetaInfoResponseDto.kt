/*
 * Holds the JSON payload describing a payment URL, mapping snake_case keys onto properties; the
 * overall order status and last transaction status both use SimplifiedPaymentStatus.
 */
package com.yandex.pay.data.network.pay.models.redirect

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lastTransactionStatus and returnUrl fall back to null when their keys are absent; every other
 * property has no default and must be present.
 */
@Serializable
internal data class PaymentUrlMetaInfoResponseDto(
    @SerialName("order_token")
    val orderToken: String,
    @SerialName("merchant_id")
    val merchantId: String,
    @SerialName("full_payment_url")
    val longUrl: String,
    @SerialName("simplified_status")
    val orderStatus: SimplifiedPaymentStatus,
    @SerialName("simplified_current_status")
    val lastTransactionStatus: SimplifiedPaymentStatus? = null,
    @SerialName("return_url")
    val returnUrl: String? = null,
)
