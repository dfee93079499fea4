/*
 * Serializable pair of access and refresh token strings, keyed in JSON by their property names.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SyncAuthSessionRequest(
    val accessToken: String,
    val refreshToken: String
)
