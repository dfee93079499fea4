/*
 * Serializable model of a stored payment binding whose fields are all optional.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to null through the null defaults.
 */
@Serializable
data class PaymentBinding(
    val id: String? = null,
    val maskedPan: String? = null,
    val expiredAt: String? = null,
    val paymentSystem: String? = null,
    @SerialName("default") val default: Boolean? = null
)
