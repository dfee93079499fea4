/*
 * Serializable access and refresh token pair, nested as the response body's optional jwt field.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAuthCodeResponseTokens(
    val accessToken: String,
    val refreshToken: String
)
