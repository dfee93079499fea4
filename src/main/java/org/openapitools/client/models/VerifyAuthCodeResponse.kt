/*
 * Serializable response model whose properties map to JSON keys of the same names.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if token, isNewUser, passportId or isB2B is missing, since they have no defaults;
 * only jwt falls back to null.
 */
@Serializable
data class VerifyAuthCodeResponse (

    @SerialName("token")
    val token: kotlin.String,

    @SerialName("isNewUser")
    val isNewUser: kotlin.Boolean,

    @SerialName("passportId")
    val passportId: kotlin.String,

    @SerialName("isB2B")
    val isB2B: kotlin.Boolean,

    @SerialName("jwt")
    val jwt: AuthCodeJwt? = null

)
