/*
 * Serializable response body whose only field is a required sessionId string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class AuthSessionGuestTokenResponse(
    val sessionId: String,
)
