/*
 * Maps the payment block of an order detail response to and from JSON through
 * kotlinx.serialization, with card details in a nested credit card object.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only paymentTypeId lacks a default, so decoding fails without it; every other key may be absent
 * and then reads as null.
 */
@Serializable
data class OrderDetailResponsePayment(
    @SerialName("paymentTypeId")
    val paymentTypeId: Int,
    @SerialName("paymentCheckLinks")
    val paymentCheckLinks: List<String>? = null,
    @SerialName("paymentStatusCode")
    val paymentStatusCode: Int? = null,
    @SerialName("paymentStatusText")
    val paymentStatusText: String? = null,
    @SerialName("paymentUrl")
    val paymentUrl: String? = null,
    @SerialName("refundCheckLinks")
    val refundCheckLinks: List<String>? = null,
    @SerialName("creditCard")
    val creditCard: OrderDetailResponsePaymentCreditCard? = null
)
