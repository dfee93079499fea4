/*
 * Serializable loyalty record with fractional applied and points amounts and an integer
 * percentage.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class Loyalty(
    val applied: Double,
    val points: Double,
    val percentage: Int,
)
