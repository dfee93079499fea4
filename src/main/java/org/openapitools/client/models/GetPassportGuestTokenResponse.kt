/*
 * Decodes a guest token reply: the expiry and session ID are required, and missing access or
 * refresh tokens become null.
 */
package org.openapitools.client.models

@kotlinx.serialization.Serializable
data class GetPassportGuestTokenResponse(

    val expiresIn: kotlin.Int,

    /* Session ID */
    val sessionId: kotlin.String,

    /* Access token */
    val accessToken: kotlin.String? = null,

    /* Refresh token */
    val refreshToken: kotlin.String? = null

)
