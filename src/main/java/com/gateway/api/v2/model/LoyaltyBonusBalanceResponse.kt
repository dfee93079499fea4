/*
 * A serializable response in which balance has no default, so decoding fails without it, while the
 * other two fields default to null.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseError
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusBalanceResponse(
    val balance: Long,
    val applicablePercent: Int? = null,
    val errors: List<BaseError>? = null
)
