/*
 * Serializable response whose only content is a single success flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailResponse(
    val success: Boolean,
)
