package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Credit card information
 */
@Serializable
data class CreditCard(
    /** Identifier of the bound credit card */
    val bindingId: String,
    /** The masked card number */
    val maskedPan: String,
    /** Expiry date */
    val expiryDate: String,
    /** Payment system */
    val paymentSystem: String? = null,
)
