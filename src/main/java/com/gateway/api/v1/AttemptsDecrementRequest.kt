/*
 * Serializable request body holding one required token string, via kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AttemptsDecrementRequest(
    val token: String,
)
