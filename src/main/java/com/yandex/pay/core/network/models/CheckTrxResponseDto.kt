/*
 * Serializable response model that holds one required transaction.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

/**
 * With no default, decoding fails if the transaction is missing.
 */
@Serializable
internal data class CheckTrxResponseDto(
    val transaction: TrxDto,
)
