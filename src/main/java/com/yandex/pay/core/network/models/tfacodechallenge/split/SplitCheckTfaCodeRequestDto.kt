/*
 * Serializes the given code string as an object whose only key is code, for split checks.
 */
package com.yandex.pay.core.network.models.tfacodechallenge.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SplitCheckTfaCodeRequestDto(
    @SerialName("code") val code: String,
)
