/*
 * Serializable payload with a code, a message and an optional list of error strings that defaults
 * to null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse(
    val code: String,
    val message: String,
    val errors: List<String>? = null
)
