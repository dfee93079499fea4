/*
 * Holds an anonymous token and its expiry, serialized under the JSON key expires_at.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAnonymousTokenByDeviceIdResponse(
    val token: String,
    @SerialName("expires_at") val expiresAt: Long
)
