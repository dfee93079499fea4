package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 *
 * @param parameters Параметры
 */

@Serializable
data class CallAuthStart200Response(
    @SerialName(value = "parameters") val parameters: CallAuthStart200ResponseParameters,
)
