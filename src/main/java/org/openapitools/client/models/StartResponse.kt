package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field lacks a default, so decoding fails if url, attempts or token is missing from the
 * JSON.
 */
@Serializable
@kotlinx.serialization.ExperimentalSerializationApi

/**
 * iframeUrl do Jogo
 *
 * @param url iframeUrl do Jogo
 * @param attempts Número de tentativas consumidas até este momento
 * @param token Token de acesso ao jogo
 */
data class StartResponse (

    @SerialName(value = "url")
    val url: kotlin.String,

    @SerialName(value = "attempts")
    val attempts: kotlin.Long,

    @SerialName(value = "token")
    val token: kotlin.String

)
