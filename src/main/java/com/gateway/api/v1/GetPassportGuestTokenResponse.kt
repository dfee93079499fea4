/*
 * Serializable guest token reply; both tokens default to null when absent from input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class GetPassportGuestTokenResponse(
    val expiresIn: Int,
    val sessionId: String,
    public val accessToken: String? = null,
    public val refreshToken: String? = null,
)
