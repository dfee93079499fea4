/*
 * Decodes a JSON object whose one required field, "has_plus", becomes a Boolean.
 */
package com.yandex.pay.core.network.models.cashback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserDto(
    @SerialName("has_plus") val hasPlus: Boolean,
)
