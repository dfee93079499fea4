/*
 * Serializable response body carrying only a required boolean success flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AttemptsDecrementResponse(
    val success: Boolean,
)
