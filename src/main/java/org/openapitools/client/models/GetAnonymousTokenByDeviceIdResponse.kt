/*
 * Carries a token plus a Long expiry, which the JSON key expires_at maps onto expiresAt.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class GetAnonymousTokenByDeviceIdResponse(
    val token: String,
    @SerialName(value = "expires_at") val expiresAt: Long,
)
