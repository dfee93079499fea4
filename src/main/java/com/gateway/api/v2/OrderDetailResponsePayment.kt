/*
 * Holds the payment section of an order detail response as a serializable data class, where only
 * the payment type is required.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Each nullable field defaults to null, so decoding still succeeds when that field is absent from
 * the input.
 */
@Serializable
data class OrderDetailResponsePayment (
    val paymentTypeId: Int,
    val paymentCheckLinks: List<String>? = null,
    val paymentStatusCode: Int? = null,
    val paymentStatusText: String? = null,
    val paymentUrl: String? = null,
    val refundCheckLinks: List<String>? = null,
    val creditCard: OrderDetailResponsePaymentCreditCard? = null
)
