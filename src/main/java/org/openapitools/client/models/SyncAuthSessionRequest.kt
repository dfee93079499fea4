/*
 * Serializable request body carrying an access token together with its refresh token.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SyncAuthSessionRequest(
    val accessToken: String,
    val refreshToken: String
)
