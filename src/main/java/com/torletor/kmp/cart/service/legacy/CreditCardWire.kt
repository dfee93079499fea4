/*
 * Decodes a card's masked number and payment system from JSON.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * maskedPan accepts either the maskedPan or masked_pan key, and defaults to an empty string when
 * both are absent.
 */
@Serializable
data class CreditCardWire(
    @JsonNames("masked_pan") val maskedPan: String = "",
    val paymentSystem: String,
)
