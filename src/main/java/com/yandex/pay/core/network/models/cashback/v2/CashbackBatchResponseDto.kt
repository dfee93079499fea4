/*
 * Describes a batched cashback response body that carries a list of cashback items together with
 * one user and one offers object.
 */
package com.yandex.pay.core.network.models.cashback.v2

import com.yandex.pay.core.network.models.cashback.OffersDto
import com.yandex.pay.core.network.models.cashback.UserDto
import kotlinx.serialization.Serializable

@Serializable
internal data class CashbackBatchResponseDto(
    val cashback: List<CashbackBatchItemDto>,
    val user: UserDto,
    val offers: OffersDto,
)
