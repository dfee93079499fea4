package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


@Serializable
data class SocialAuthStart200Response (
    @SerialName(value = "parameters")
    val parameters: SocialAuthStart200ResponseParameters
)
