/*
 * Models the decoded cashback response; all three fields lack defaults, so decoding fails when any
 * is absent.
 */
package com.yandex.pay.core.network.models.cashback.v1

import com.yandex.pay.core.network.models.cashback.OffersDto
import com.yandex.pay.core.network.models.cashback.UserDto
import kotlinx.serialization.Serializable

@Serializable
internal data class CashbackResponseDto(
    val cashback: CashbackDto,
    val user: UserDto,
    val offers: OffersDto,
)
