/*
 * Holds the access and refresh tokens of a social-auth validation reply. All three keys, expiresIn
 * included, must be in the JSON, since none has a default.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SocialAuthValidate200ResponseTokens (

    @SerialName(value = "accessToken") 
    val accessToken: kotlin.String,

    @SerialName(value = "refreshToken") 
    val refreshToken: kotlin.String,

    @SerialName(value = "expiresIn") 
    val expiresIn: kotlin.Int

)
