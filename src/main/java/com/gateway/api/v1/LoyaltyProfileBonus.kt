/*
 * Serializable record pairing a points amount and points to expire with a nullable expiration
 * instant.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyProfileBonus(
    val points: Float,
    val expirationDate: Instant?,
    val pointsToExpire: Float,
)
