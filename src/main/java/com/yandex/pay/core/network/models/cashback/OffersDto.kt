/*
 * Wraps one required minus_trial object, and decoding fails when that key is missing.
 */
package com.yandex.pay.core.network.models.cashback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OffersDto(
    @SerialName("minus_trial")
    val minusTrial: TrialDto,
)
