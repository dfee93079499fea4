package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param access Access JWT Token
 * @param refresh Refresh Token
 */


@Serializable

data class AuthCodeJwt (

    /* Access JWT Token */
    @SerialName(value = "access") val access: kotlin.String,

    /* Refresh Token */
    @SerialName(value = "refresh") val refresh: kotlin.String

)
