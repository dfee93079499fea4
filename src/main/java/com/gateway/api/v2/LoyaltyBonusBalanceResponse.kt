/*
 * Serializable balance reply: decoding requires balance, while percent and errors default to null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusBalanceResponse(
    val balance: Long,
    val applicablePercent: Int? = null,
    val errors: List<BaseError>? = null
)
