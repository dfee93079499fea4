/*
 * Serializes the given code string as an object whose only key is code, for prepayment checks.
 */
package com.yandex.pay.core.network.models.tfacodechallenge.prepayment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PrepaymentCheckTfaCodeRequestDto(
    @SerialName("code") val code: String,
)
