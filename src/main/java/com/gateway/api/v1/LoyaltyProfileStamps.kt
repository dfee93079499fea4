/*
 * Serializable record of loyalty points, daily and total limits, stamps course and optional
 * expiration.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Only expirationDate has a default, null, so decoding may omit it but needs every other field.
 */
@Serializable
data class LoyaltyProfileStamps(
    val points: Int,
    val dailyLimit: Int,
    val totalLimit: Int,
    val stampsCourse: Int,
    val expirationDate: Instant? = null
)
