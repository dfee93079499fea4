package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Привязанная карта.
 */
@Serializable
data class OnlinePaymentBinding(
    @SerialName("binding_id") val bindingId: String,
    @SerialName("masked_pan") val maskedPan: String,
    @SerialName("expiry_date") val expiryDate: String,
    @SerialName("payment_system") val paymentSystem: String,
    val default: Boolean,
    val pending: Boolean
)
