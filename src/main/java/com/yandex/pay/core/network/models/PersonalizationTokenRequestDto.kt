/*
 * Serializable request model carrying one required merchant id string.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class PersonalizationTokenRequestDto(
    val merchantId: String,
)
