package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/** Credit card information. */
@Serializable
data class OrderDetailResponsePaymentCreditCard(
    /** Card binding id. */
    val bindingId: String,
    /** Masked credit card number. */
    val maskedPan: String,
    /** Card's expiration date. */
    val expiryDate: String,
    /** Payment system. */
    val paymentSystem: String? = null,
)
