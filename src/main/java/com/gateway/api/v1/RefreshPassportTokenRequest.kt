/*
 * Carries an optional refresh token, which becomes null when the JSON key is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class RefreshPassportTokenRequest(
    public val refreshToken: String? = null,
)
