/*
 * Serializable result with a success flag, formUrl and orderNumber, all required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PostPaymentsBindingOk(
    val success: Boolean,
    val formUrl: String,
    val orderNumber: String,
)
