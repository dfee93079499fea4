/*
 * Serializable request body naming a payment type id, with an optional binding id.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PutPaymentsDefaultRequest(
    val paymentTypeId: Int,
    val bindingId: String? = null,
)
