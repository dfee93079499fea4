package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param accessToken Токен доступа
 * @param refreshToken Токен обновления
 * @param expiresIn Время жизни токена доступа
 */

@Serializable
data class SocialAuthValidate200ResponseTokens (
    /* Токен доступа */
    @SerialName(value = "accessToken")
    val accessToken: kotlin.String,
    /* Токен обновления */
    @SerialName(value = "refreshToken")
    val refreshToken: kotlin.String,
    /* Время жизни токена доступа */
    @SerialName(value = "expiresIn")
    val expiresIn: kotlin.Int
)
