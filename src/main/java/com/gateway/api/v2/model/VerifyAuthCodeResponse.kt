/*
 * Serializable JSON shape holding a new-user flag, passport and session ids, and an optional jwt.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first three fields have no defaults, so decoding fails if any is missing; jwt may be absent
 * and becomes null.
 */
@Serializable

data class VerifyAuthCodeResponse (

    @SerialName(value = "isNewUser") val isNewUser: kotlin.Boolean,

    @SerialName(value = "passportId") val passportId: kotlin.String,

    @SerialName(value = "sessionId") val sessionId: kotlin.String,

    @SerialName(value = "jwt") val jwt: VerifyAuthCodeResponseTokens? = null

)
