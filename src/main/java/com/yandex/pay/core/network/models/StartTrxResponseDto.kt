/*
 * Deserializable wrapper for the transaction object returned under a single transaction field.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class StartTrxResponseDto(
    val transaction: TrxDto,
)
