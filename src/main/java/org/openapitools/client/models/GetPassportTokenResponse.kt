package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * @param expiresIn Время жизни access_token
 */
@Serializable

data class GetPassportTokenResponse (

    val expiresIn: Int,

    val accessToken: String? = null,

    val refreshToken: String? = null

)
