package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 *
 * @param code Код ошибки
 * @param message Краткое описание
 * @param description Полное описание ошибки
 */

@Serializable
data class CallAuthStart400Response(
    @SerialName(value = "code") val code: kotlin.String,
    @SerialName(value = "message") val message: kotlin.String,
    @SerialName(value = "description") val description: kotlin.String? = null,
)
