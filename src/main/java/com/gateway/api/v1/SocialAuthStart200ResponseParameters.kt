package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param clientId Внешний clientId провайдера (Yandex ID Client ID или VK App ID)
 * @param state Серверный state для защиты от CSRF
 * @param codeChallenge PKCE code_challenge
 * @param codeChallengeMethod Метод хеширования code_challenge
 * @param scope OAuth scope для запроса
 * @param responseType Тип ответа OAuth
 */
@Serializable
data class SocialAuthStart200ResponseParameters (

    /* Внешний clientId провайдера (Yandex ID Client ID или VK App ID) */
    @SerialName(value = "clientId")
    val clientId: kotlin.String,

    /* Серверный state для защиты от CSRF */
    @SerialName(value = "state")
    val state: kotlin.String,

    /* PKCE code_challenge */
    @SerialName(value = "codeChallenge")
    val codeChallenge: kotlin.String,

    /* Метод хеширования code_challenge */
    @SerialName(value = "codeChallengeMethod")
    val codeChallengeMethod: kotlin.String,

    /* OAuth scope для запроса */
    @SerialName(value = "scope")
    val scope: kotlin.String,

    /* Тип ответа OAuth */
    @SerialName(value = "responseType")
    val responseType: kotlin.String,

    @SerialName(value = "provider")
    val provider: Provider

) {

    @Serializable
    enum class Provider(val value: kotlin.String) {
        @SerialName(value = "YANDEX") YANDEX("YANDEX"),
        @SerialName(value = "VK") VK("VK");
    }
}
