/*
 * Serializable record pairing a payment type's id and name with a pendingBinding flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PaymentType(
    val id: Int,
    val name: String,
    val pendingBinding: Boolean
)
