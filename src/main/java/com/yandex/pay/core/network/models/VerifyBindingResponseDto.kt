/*
 * Decodes a JSON object whose required purchase_token string becomes purchaseToken.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VerifyBindingResponseDto(
    @SerialName("purchase_token")
    val purchaseToken: String
)
