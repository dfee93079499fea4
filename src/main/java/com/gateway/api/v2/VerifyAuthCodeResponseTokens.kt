package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param accessToken Токен доступа, используемый для авторизации запросов к другим защищенным методам.
 * @param refreshToken Токен обновления, используемый для получения нового `accessToken` и `refreshToken`, когда текущий `accessToken` истекает. Должен храниться в безопасном месте.
 */
@Serializable

data class VerifyAuthCodeResponseTokens(

    @SerialName(value = "accessToken")
    val accessToken: kotlin.String,

    @SerialName(value = "refreshToken")
    val refreshToken: kotlin.String

)
