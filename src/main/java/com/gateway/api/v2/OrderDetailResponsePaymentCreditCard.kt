/*
 * Serializable card details of an order payment; only paymentSystem may be absent, and it defaults
 * to null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailResponsePaymentCreditCard(
        val bindingId: String,
        val maskedPan: String,
        val expiryDate: String,
        val paymentSystem: String? = null,
)
