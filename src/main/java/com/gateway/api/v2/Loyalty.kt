/*
 * Serializable loyalty figures: applied amount and points as decimals, percentage as a whole
 * number.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class Loyalty(
    val applied: Double,
    val points: Double,
    val percentage: Int
)
