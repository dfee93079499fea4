/*
 * Serializable bonus balance whose JSON keys match the property names, with a nullable
 * expirationDate.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusBalanceResponse(
    val points: Float,
    val pointsToExpire: Float,
    val expirationDate: Instant?,
    val applicablePercent: Int
)
