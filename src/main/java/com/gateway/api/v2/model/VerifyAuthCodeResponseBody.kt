/*
 * Serializable response body with a new-user flag, passport and session IDs, and an optional token
 * pair defaulting to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAuthCodeResponseBody(
    val isNewUser: Boolean,
    val passportId: String,
    val sessionId: String,
    val jwt: VerifyAuthCodeResponseTokens? = null
)
