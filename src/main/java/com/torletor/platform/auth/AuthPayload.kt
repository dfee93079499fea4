/*
 * Nested serializable classes: a typed envelope holding passport and session IDs and an access and
 * refresh token pair.
 */
package com.torletor.platform.auth

import kotlinx.serialization.Serializable

@Serializable
public data class AuthPayload(
    val type: String? = null,
    val payload: PayloadData? = null,
) {
    @Serializable
    public data class PayloadData(
        val passportId: String? = null,
        val sessionId: String? = null,
        val tokens: TokenData? = null,
    )

    @Serializable
    public data class TokenData(
        val accessToken: String? = null,
        val refreshToken: String? = null,
    )
}
