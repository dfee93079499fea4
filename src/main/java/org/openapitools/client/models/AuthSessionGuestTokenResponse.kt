/*
 * Carries one session id, read from and written to the JSON field sessionId.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


@Serializable

data class AuthSessionGuestTokenResponse (

    @SerialName(value = "sessionId") val sessionId: kotlin.String

)
