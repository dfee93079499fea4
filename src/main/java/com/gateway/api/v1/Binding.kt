/*
 * Serializable binding record: only bindingId is required, and the other three fields default to
 * null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Binding(
    val bindingId: String,
    val maskedCardNumber: String? = null,
    val paymentSystem: String? = null,
    val bankName: String? = null
)
