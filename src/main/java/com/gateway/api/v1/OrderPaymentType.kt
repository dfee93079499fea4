/*
 * Serializable pair of required fields; decoding fails when either is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderPaymentType(
    val typeId: Int,
    val bindingId: String
)
