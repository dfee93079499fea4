/*
 * Describes a payment type; all three fields are required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AvailablePaymentType(
    val id: Int,
    val name: String,
    val pendingBinding: Boolean,    
)
