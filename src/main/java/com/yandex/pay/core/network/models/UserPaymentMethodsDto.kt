/*
 * Holds a user's cards and SBP tokens; neither list has a default, so input missing either key
 * fails to deserialize.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserPaymentMethodsDto(
    val cards: List<UserCardDto>,
    @SerialName("sbp_tokens") val sbpTokens: List<SbpTokenDto>
)
