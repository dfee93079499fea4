/*
 * Serializable response body whose JSON key userToken is read into the token property.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UpgradeTokenResponseDto(
    @SerialName("userToken")
    val token: String,
)
