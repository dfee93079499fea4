/*
 * Serializable response model with one required user token; decoding fails when it is absent.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class PersonalizationTokenResponseDto(
    val userToken: String,
)
